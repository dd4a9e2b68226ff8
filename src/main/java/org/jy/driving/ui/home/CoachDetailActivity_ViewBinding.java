/*
 * Connects CoachDetailActivity's view fields to the views in its layout, and sends clicks on the
 * reservation phone row to the activity's onViewClicked. The constructor looks up each view by id
 * and casts it to the field's type. unbind later nulls those fields and detaches the click
 * listener. The held target and click view link the two steps, and unbind may run only once per
 * instance.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View reservationTelView;

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target) {
    // The window's decor view is the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDetailActivity_ViewBinding(final CoachDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout change fails here rather than as a later
    // NullPointerException.
    target.mSchoolCoachHead = Utils.findRequiredViewAsType(source, R.id.school_coach_head, "field 'mSchoolCoachHead'", ImageView.class);
    target.mSchoolCoachName = Utils.findRequiredViewAsType(source, R.id.school_coach_name, "field 'mSchoolCoachName'", TextView.class);
    target.mSchoolCoachStar = Utils.findRequiredViewAsType(source, R.id.school_coach_star, "field 'mSchoolCoachStar'", RatingBar.class);
    target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
    target.mSchoolCoachDes = Utils.findRequiredViewAsType(source, R.id.school_coach_des, "field 'mSchoolCoachDes'", TextView.class);
    target.mSchoolCoachLike = Utils.findRequiredViewAsType(source, R.id.school_coach_like, "field 'mSchoolCoachLike'", ImageView.class);
    target.mCoachDetailRv = Utils.findRequiredViewAsType(source, R.id.coach_detail_rv, "field 'mCoachDetailRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.coach_detail_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    // This view is fetched untyped first because it serves as both the field and the click source,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.reservation_tel, "field 'mReservationTel' and method 'onViewClicked'");
    target.mReservationTel = Utils.castView(view, R.id.reservation_tel, "field 'mReservationTel'", LinearLayout.class);
    reservationTelView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails fast instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolCoachHead = null;
    target.mSchoolCoachName = null;
    target.mSchoolCoachStar = null;
    target.mReservationItemPhone = null;
    target.mSchoolCoachDes = null;
    target.mSchoolCoachLike = null;
    target.mCoachDetailRv = null;
    target.mSwipeRefresh = null;
    target.mReservationTel = null;
    target.mNoDataTv = null;
    target.mNoData = null;

    reservationTelView.setOnClickListener(null);
    reservationTelView = null;
  }
}
