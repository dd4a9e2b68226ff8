/*
 * Fills CourseActivity's six view fields by looking each one up by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that root. unbind may run only once.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing from the layout
    // or the view has another type, so the layout must contain all six views.
    target.mCourseBar = Utils.findRequiredViewAsType(source, R.id.course_bar, "field 'mCourseBar'", TabLayout.class);
    target.mCourseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mCourseRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.course_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
    target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.mCourseBar = null;
    target.mCourseRv = null;
    target.mSwipeRefresh = null;
    target.mNoDataCommonButton = null;
    target.mNoDataCommon = null;
    target.mNoDataCommonTv = null;
  }
}
