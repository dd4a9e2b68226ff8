/*
 * Wraps one grid cell's view in a final field and holds no other state.
 */
package org.jy.driving.util.widget.NinePhoto;

import android.view.View;

/**
 * 九宫格里一格的 holder：NinePhotoViewAdapter.createView 建出的格子视图
 */
public class NinePhotoViewHolder {
    public final View itemView;

    public NinePhotoViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
