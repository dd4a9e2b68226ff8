/*
 * Fills the seven view fields of a ReservationAdapter.ReservationViewHolder from one inflated
 * reservation row, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * resolves to this class by its name, so the constructor runs once per holder.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ReservationAdapter$ReservationViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. Its null state is what rejects a second
   * unbind.
   */
  private ReservationAdapter.ReservationViewHolder target;

  @UiThread
  public ReservationAdapter$ReservationViewHolder_ViewBinding(
      ReservationAdapter.ReservationViewHolder target, View source) {
    this.target = target;

    // Every lookup must find its id in source with the named widget type. Otherwise ButterKnife
    // throws, and the quoted field name appears in the message.
    target.mReserveItemCoach = Utils.findRequiredViewAsType(source, R.id.reserve_item_coach, "field 'mReserveItemCoach'", TextView.class);
    target.mReserveItemPlaces = Utils.findRequiredViewAsType(source, R.id.reserve_item_places, "field 'mReserveItemPlaces'", TextView.class);
    target.mReserveItemSelect = Utils.findRequiredViewAsType(source, R.id.reserve_item_select, "field 'mReserveItemSelect'", ImageView.class);
    target.mReserveItemNumber = Utils.findRequiredViewAsType(source, R.id.reserve_item_number, "field 'mReserveItemNumber'", TextView.class);
    target.mReserveItemLesson = Utils.findRequiredViewAsType(source, R.id.reserve_item_lesson, "field 'mReserveItemLesson'", TextView.class);
    target.mReserveItemContent = Utils.findRequiredViewAsType(source, R.id.reserve_item_content, "field 'mReserveItemContent'", TextView.class);
    target.mReserveItemComplete = Utils.findRequiredViewAsType(source, R.id.reserve_item_complete, "field 'mReserveItemComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationAdapter.ReservationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before the fields means a later unbind fails the null check rather than
    // clearing twice.
    this.target = null;

    target.mReserveItemCoach = null;
    target.mReserveItemPlaces = null;
    target.mReserveItemSelect = null;
    target.mReserveItemNumber = null;
    target.mReserveItemLesson = null;
    target.mReserveItemContent = null;
    target.mReserveItemComplete = null;
  }
}
