/*
 * Connects a CoachVH holder to its row views by looking each id up in the source view: the avatar,
 * name, star rating (a RatingBarView), description and button. unbind clears the stored target and
 * each of those fields. A second call throws IllegalStateException instead of clearing again.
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

public class CoachAdapter$CoachVH_ViewBinding implements Unbinder {
  private CoachAdapter.CoachVH target;

  @UiThread
  public CoachAdapter$CoachVH_ViewBinding(CoachAdapter.CoachVH target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row or the view has another type,
    // naming the field in the message.
    target.mSchoolCoachHead = Utils.findRequiredViewAsType(source, R.id.school_coach_head, "field 'mSchoolCoachHead'", ImageView.class);
    target.mSchoolCoachName = Utils.findRequiredViewAsType(source, R.id.school_coach_name, "field 'mSchoolCoachName'", TextView.class);
    target.mSchoolCoachStar = Utils.findRequiredViewAsType(source, R.id.school_coach_star, "field 'mSchoolCoachStar'", RatingBarView.class);
    target.mSchoolCoachDes = Utils.findRequiredViewAsType(source, R.id.school_coach_des, "field 'mSchoolCoachDes'", TextView.class);
    target.mSchoolCoachBtn = Utils.findRequiredViewAsType(source, R.id.school_coach_btn, "field 'mSchoolCoachBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachAdapter.CoachVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolCoachHead = null;
    target.mSchoolCoachName = null;
    target.mSchoolCoachStar = null;
    target.mSchoolCoachDes = null;
    target.mSchoolCoachBtn = null;
  }
}
