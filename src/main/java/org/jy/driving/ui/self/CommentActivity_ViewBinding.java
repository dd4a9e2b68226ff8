/*
 * Binds CommentActivity's seven annotated views by ButterKnife: the constructor resolves each id
 * under the decor view or a given root into the activity's fields, and unbind sets them back to
 * null. Lookups use findRequiredViewAsType, which fails when an id is absent or has the wrong view
 * type. The binding holds its target until unbind, which may run once.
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

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Searching the decor view requires the content view to be set first, as onCreate does
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target, View source) {
        this.target = target;

        // A failed lookup aborts the constructor, so the fields after it stay unassigned.
        target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentRv'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.comment_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
        // Three of these ids come from org.lanlenex.driving.R rather than org.jy.driving.R, so they
        // must exist in that resource set.
        target.mNoDataTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
        target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
        target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
        target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentActivity target = this.target;
        // Guards against a second unbind, which would otherwise find no target to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the activity's fields are nulled.
        this.target = null;

        target.mCommentRv = null;
        target.mSwipeRefresh = null;
        target.mNoDataTv = null;
        target.mNoData = null;
        target.mNoDataCommonButton = null;
        target.mNoDataCommon = null;
        target.mNoDataCommonTv = null;
    }
}
