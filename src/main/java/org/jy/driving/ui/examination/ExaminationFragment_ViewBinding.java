/*
 * Fills ExaminationFragment's news text, tab layout and ViewPager fields from a view tree the
 * caller supplies, and nulls them on unbind so the fragment no longer holds those views.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.base.view.MyTabLayout;

/**
 * Binds the title, the subject tabs and the pager of ExaminationFragment, and clears them again on
 * unbind.
 */
public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  @UiThread
  public ExaminationFragment_ViewBinding(ExaminationFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view class throws here, naming the field,
    // before the later fields are set.
    target.mNews = Utils.findRequiredViewAsType(source, R.id.news, "field 'mNews'", TextView.class);
    target.mMyTab = Utils.findRequiredViewAsType(source, R.id.my_tab, "field 'mMyTab'", MyTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationFragment target = this.target;
    // Because this.target is cleared first, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNews = null;
    target.mMyTab = null;
    target.mViewpager = null;
  }
}
