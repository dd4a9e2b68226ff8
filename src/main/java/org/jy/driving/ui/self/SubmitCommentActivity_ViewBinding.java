/*
 * Connects the eight view fields of SubmitCommentActivity to the views in its layout and clears
 * them again. Each field is found by its resource id and checked against its expected widget type;
 * the string passed with each lookup names the field in the error raised if a view is missing or
 * has the wrong type. unbind nulls every field and drops the target, so a binding can be cleared
 * only once.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class SubmitCommentActivity_ViewBinding implements Unbinder {
    private SubmitCommentActivity target;

    @UiThread
    public SubmitCommentActivity_ViewBinding(SubmitCommentActivity target) {
        // With no view given, the window's decor view is used as the root of the lookups, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitCommentActivity_ViewBinding(SubmitCommentActivity target, View source) {
        // Kept so that unbind knows which activity to clear.
        this.target = target;

        target.mReservationItemHead = Utils.findRequiredViewAsType(source, R.id.reservation_item_head, "field 'mReservationItemHead'", ImageView.class);
        target.mReservationItemName = Utils.findRequiredViewAsType(source, R.id.reservation_item_name, "field 'mReservationItemName'", TextView.class);
        target.mReservationItemStar = Utils.findRequiredViewAsType(source, R.id.reservation_item_star, "field 'mReservationItemStar'", RatingBar.class);
        target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
        target.mReservationItemCourse = Utils.findRequiredViewAsType(source, R.id.reservation_item_course, "field 'mReservationItemCourse'", TextView.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
        target.mSelfSubmitStar = Utils.findRequiredViewAsType(source, R.id.self_submit_star, "field 'mSelfSubmitStar'", RatingBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitCommentActivity target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReservationItemHead = null;
        target.mReservationItemName = null;
        target.mReservationItemStar = null;
        target.mReservationItemPhone = null;
        target.mReservationItemCourse = null;
        target.mSubmitTv = null;
        target.mSubmitButton = null;
        target.mSelfSubmitStar = null;
    }
}
