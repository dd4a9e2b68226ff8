/*
 * Connects a course-list row holder to its layout. The constructor looks up five required views by
 * id and assigns them to the holder's fields, and unbind nulls all five so the holder stops
 * referencing that row's views.
 */
package org.jy.driving.ui.examination.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SubjectTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectTwoAdapter.ViewHolder target;

  @UiThread
  public SubjectTwoAdapter$ViewHolder_ViewBinding(SubjectTwoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all five ids with matching view
    // types, or construction throws.
    target.mCourseImg = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'mCourseImg'", ImageView.class);
    target.mCourseDetail = Utils.findRequiredViewAsType(source, R.id.course_detail, "field 'mCourseDetail'", TextView.class);
    target.mCourseComment = Utils.findRequiredViewAsType(source, R.id.course_comment, "field 'mCourseComment'", TextView.class);
    target.mCourseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'mCourseName'", TextView.class);
    target.mCourseSee = Utils.findRequiredViewAsType(source, R.id.course_see, "field 'mCourseSee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTwoAdapter.ViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseImg = null;
    target.mCourseDetail = null;
    target.mCourseComment = null;
    target.mCourseName = null;
    target.mCourseSee = null;
  }
}
