/*
 * Binds the six view fields of a coach row holder to views looked up by id under the row's root
 * view: photo, name, star widget, description, button image and permit text. Each lookup fails if
 * its view is missing or is not of the declared type, and that includes the custom RatingBarView.
 * unbind releases the views once: it clears the target reference, then nulls each field, and it
 * throws on any later call.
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
import org.jy.driving.util.widget.RatingBarView;

public class SubscribeCoachAdapter$CoachVH_ViewBinding implements Unbinder {
  private SubscribeCoachAdapter.CoachVH target;

  @UiThread
  public SubscribeCoachAdapter$CoachVH_ViewBinding(SubscribeCoachAdapter.CoachVH target, View source) {
    this.target = target;

    target.mSchoolCoachHead = Utils.findRequiredViewAsType(source, R.id.school_coach_head, "field 'mSchoolCoachHead'", ImageView.class);
    target.mSchoolCoachName = Utils.findRequiredViewAsType(source, R.id.school_coach_name, "field 'mSchoolCoachName'", TextView.class);
    // The star view must be the app's RatingBarView rather than the platform RatingBar, or this
    // typed lookup fails.
    target.mSchoolCoachStar = Utils.findRequiredViewAsType(source, R.id.school_coach_star, "field 'mSchoolCoachStar'", RatingBarView.class);
    target.mSchoolCoachDes = Utils.findRequiredViewAsType(source, R.id.school_coach_des, "field 'mSchoolCoachDes'", TextView.class);
    target.mSchoolCoachBtn = Utils.findRequiredViewAsType(source, R.id.school_coach_btn, "field 'mSchoolCoachBtn'", ImageView.class);
    target.mSchoolCoachTeachPermitted = Utils.findRequiredViewAsType(source, R.id.school_coach_teachPermitted, "field 'mSchoolCoachTeachPermitted'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeCoachAdapter.CoachVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partly finished unbind counts as
    // cleared.
    this.target = null;

    target.mSchoolCoachHead = null;
    target.mSchoolCoachName = null;
    target.mSchoolCoachStar = null;
    target.mSchoolCoachDes = null;
    target.mSchoolCoachBtn = null;
    target.mSchoolCoachTeachPermitted = null;
  }
}
