/*
 * Connects the nine view fields of a reservation row holder to the views found by id under the
 * row's root view, and later releases them. The constructor looks up each id through ButterKnife's
 * Utils, which fails when a required view is absent or is not of the stated type, and puts the
 * quoted field name in the message. unbind may be called once after construction. It drops the
 * holder reference first, then nulls every field so the holder no longer keeps the views alive.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SelfReservationAdapter$SelfReservationVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, and that null is how a cleared
   * binding is recognised.
   */
  private SelfReservationAdapter.SelfReservationVH target;

  @UiThread
  public SelfReservationAdapter$SelfReservationVH_ViewBinding(SelfReservationAdapter.SelfReservationVH target,
      View source) {
    this.target = target;

    target.mReservationItemHead = Utils.findRequiredViewAsType(source, R.id.reservation_item_head, "field 'mReservationItemHead'", ImageView.class);
    target.mReservationItemName = Utils.findRequiredViewAsType(source, R.id.reservation_item_name, "field 'mReservationItemName'", TextView.class);
    target.mReservationItemStar = Utils.findRequiredViewAsType(source, R.id.reservation_item_star, "field 'mReservationItemStar'", RatingBar.class);
    target.mReservationItemStatus = Utils.findRequiredViewAsType(source, R.id.reservation_item_status, "field 'mReservationItemStatus'", TextView.class);
    target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
    target.mReservationItemCourse = Utils.findRequiredViewAsType(source, R.id.reservation_item_course, "field 'mReservationItemCourse'", TextView.class);
    target.mReservationItemCancel = Utils.findRequiredViewAsType(source, R.id.reservation_item_cancel, "field 'mReservationItemCancel'", Button.class);
    target.mReservationItemBar = Utils.findRequiredViewAsType(source, R.id.reservation_item_bar, "field 'mReservationItemBar'", LinearLayout.class);
    target.mReservationItemTel = Utils.findRequiredViewAsType(source, R.id.reservation_item_tel, "field 'mReservationItemTel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfReservationAdapter.SelfReservationVH target = this.target;
    // A second unbind finds the target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the row's views be collected once the row is gone, even while the
    // holder object itself is still referenced.
    target.mReservationItemHead = null;
    target.mReservationItemName = null;
    target.mReservationItemStar = null;
    target.mReservationItemStatus = null;
    target.mReservationItemPhone = null;
    target.mReservationItemCourse = null;
    target.mReservationItemCancel = null;
    target.mReservationItemBar = null;
    target.mReservationItemTel = null;
  }
}
