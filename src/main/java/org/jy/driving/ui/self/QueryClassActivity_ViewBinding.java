/*
 * Binds QueryClassActivity's title TextView and back-button LinearLayout from a source view and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that source.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class QueryClassActivity_ViewBinding implements Unbinder {
    private QueryClassActivity target;

    @UiThread
    public QueryClassActivity_ViewBinding(QueryClassActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public QueryClassActivity_ViewBinding(QueryClassActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is used in that error.
        target.mTitle = Utils.findRequiredViewAsType(source , R.id.title ,"field 'mTitle'" , TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source , R.id.back_btn ,"field 'mBackBtn'" , LinearLayout.class);
    }



    @Override
    @CallSuper
    public void unbind() {
        QueryClassActivity target = this.target;
        // A second unbind on the same binding ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the check above.
        this.target = null;
        target.mTitle = null;
        target.mBackBtn = null;
    }
}
