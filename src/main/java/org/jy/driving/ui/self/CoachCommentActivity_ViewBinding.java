/*
 * Binds CoachCommentActivity's nine annotated views by ButterKnife. The constructor looks up each
 * view by id under a root view and writes it into the activity's matching field; unbind clears
 * those fields again. Each lookup goes through findRequiredViewAsType, which fails if the id is
 * absent or the view has another type. The description string passed with each lookup names the
 * field in that failure. A binding can be unbound once; a second unbind throws because the stored
 * target is already cleared.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class CoachCommentActivity_ViewBinding implements Unbinder {
    private CoachCommentActivity target;

    @UiThread
    public CoachCommentActivity_ViewBinding(CoachCommentActivity target) {
        // Uses the window's decor view as the root, so the whole content tree is searched;
        // setContentView must already have been called, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoachCommentActivity_ViewBinding(CoachCommentActivity target, View source) {
        this.target = target;

        // Each field is filled in this order; a failure here stops binding and leaves the later
        // fields unset.
        target.mReservationItemHead = Utils.findRequiredViewAsType(source, R.id.reservation_item_head, "field 'mReservationItemHead'", ImageView.class);
        target.mReservationItemName = Utils.findRequiredViewAsType(source, R.id.reservation_item_name, "field 'mReservationItemName'", TextView.class);
        target.mReservationItemStar = Utils.findRequiredViewAsType(source, R.id.reservation_item_star, "field 'mReservationItemStar'", RatingBar.class);
        target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
        target.mReservationItemCourse = Utils.findRequiredViewAsType(source, R.id.reservation_item_course, "field 'mReservationItemCourse'", TextView.class);
        target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", EditText.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
        target.mSubmitTip = Utils.findRequiredViewAsType(source, R.id.submit_tip, "field 'mSubmitTip'", TextView.class);
        target.mSelfSubmitStar = Utils.findRequiredViewAsType(source, R.id.self_submit_star, "field 'mSelfSubmitStar'", RatingBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoachCommentActivity target = this.target;
        // A null target means unbind already ran, so repeated calls fail loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.mReservationItemHead = null;
        target.mReservationItemName = null;
        target.mReservationItemStar = null;
        target.mReservationItemPhone = null;
        target.mReservationItemCourse = null;
        target.mSubmitTv = null;
        target.mSubmitButton = null;
        target.mSubmitTip = null;
        target.mSelfSubmitStar = null;
    }
}
