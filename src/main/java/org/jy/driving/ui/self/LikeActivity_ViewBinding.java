/*
 * Looks up LikeActivity's tab bar, list, swipe-refresh layout and empty-state views in a view tree
 * and stores them in the activity's fields, then clears those fields again on unbind.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class LikeActivity_ViewBinding implements Unbinder {
    private LikeActivity target;

    @UiThread
    public LikeActivity_ViewBinding(LikeActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikeActivity_ViewBinding(LikeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted string
        // names the field in that message.
        target.mLikeBar = Utils.findRequiredViewAsType(source, R.id.like_bar, "field 'mLikeBar'", TabLayout.class);
        target.mLikeRv = Utils.findRequiredViewAsType(source, R.id.like_rv, "field 'mLikeRv'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.like_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLikeBar = null;
        target.mLikeRv = null;
        target.mSwipeRefresh = null;
        target.mNoDataTv = null;
        target.mNoData = null;
    }
}
