/*
 * Wires the six view fields of a course row holder, including the records container, to their
 * views in the row layout, and clears them again on unbind. The fields are usable only after the
 * constructor has run. A second unbind throws, because the nulled target reference is what marks
 * the binding as cleared.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CourseAdapter$CourseVH_ViewBinding implements Unbinder {
  private CourseAdapter.CourseVH target;

  @UiThread
  public CourseAdapter$CourseVH_ViewBinding(CourseAdapter.CourseVH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if its id is missing from the layout
    // or the view has a different type than the field.
    target.mCourseItemProjectName = Utils.findRequiredViewAsType(source, R.id.course_item_project_name, "field 'mCourseItemProjectName'", TextView.class);
    target.mCourseItemStatus = Utils.findRequiredViewAsType(source, R.id.course_item_status, "field 'mCourseItemStatus'", TextView.class);
    target.mCourseItemTime = Utils.findRequiredViewAsType(source, R.id.course_item_time, "field 'mCourseItemTime'", TextView.class);
    target.mCourseItemRecordTv = Utils.findRequiredViewAsType(source, R.id.course_item_record_tv, "field 'mCourseItemRecordTv'", TextView.class);
    target.mCourseItemRecordMore = Utils.findRequiredViewAsType(source, R.id.course_item_record_more, "field 'mCourseItemRecordMore'", ImageView.class);
    target.mCourseItemRecord = Utils.findRequiredViewAsType(source, R.id.course_item_record, "field 'mCourseItemRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdapter.CourseVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast at the check above.
    this.target = null;

    target.mCourseItemProjectName = null;
    target.mCourseItemStatus = null;
    target.mCourseItemTime = null;
    target.mCourseItemRecordTv = null;
    target.mCourseItemRecordMore = null;
    target.mCourseItemRecord = null;
  }
}
