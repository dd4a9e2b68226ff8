/*
 * Binds OrderActivity's list, swipe layout and both empty-state panels from a view tree on
 * construction, and clears them on unbind. Every field is required, so the layout must contain all
 * seven ids, including the prompt panel views that only user type "1" shows.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
    private OrderActivity target;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // Uses the window's decor view as root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another class; the quoted
        // string names the field.
        target.mOrderRv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'mOrderRv'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.order_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
        // A few ids come from org.lanlenex.driving.R instead of org.jy.driving.R, so the layout has
        // to define those ids in that package's resources.
        target.mNoDataTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
        target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
        target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
        target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // Calling unbind a second time throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's view references once it is unbound.
        target.mOrderRv = null;
        target.mSwipeRefresh = null;
        target.mNoDataTv = null;
        target.mNoData = null;
        target.mNoDataCommonButton = null;
        target.mNoDataCommon = null;
        target.mNoDataCommonTv = null;
    }
}
