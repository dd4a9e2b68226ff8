/*
 * Abstract adapter that creates and binds photo holder views and, as an Observable, tells
 * registered observers when its data changes.
 */
package org.jy.driving.util.widget.NinePhoto;

import android.view.ViewGroup;

import java.util.Observable;

public abstract class NinePhotoViewAdapter<T extends NinePhotoViewHolder> extends Observable {

   public abstract T createView(ViewGroup viewGroup);
    /**
     * 对应的部件要做什么
     *
     * @param holder
     */
    public abstract void displayView(T holder, int position);

    /**
     * @return 展示的个数
     */
    public int getItemCount() {
        // Returning zero by default means no items show until a subclass overrides this.
        return 0;
    }

    public void notifyChanged() {
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }
}
