/*
 * Binds SubjectOneFragment's sixteen view fields to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind runs this constructor with the fragment and its
 * view, and the fragment stores the returned object as its Unbinder. The class can assign the
 * fields directly because they are package-private and it sits in the same package.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;

public class SubjectOneFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SubjectOneFragment target;

  @UiThread
  public SubjectOneFragment_ViewBinding(SubjectOneFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type. The quoted field name is used in that error message.
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
    target.mOneTop = Utils.findRequiredViewAsType(source, R.id.one_top, "field 'mOneTop'", TextView.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", RelativeLayout.class);
    target.mJiakaopksai = Utils.findRequiredViewAsType(source, R.id.jiakaopksai, "field 'mJiakaopksai'", TextView.class);
    target.mSpecialWode = Utils.findRequiredViewAsType(source, R.id.special_wode, "field 'mSpecialWode'", TextView.class);
    target.mOrderPractice = Utils.findRequiredViewAsType(source, R.id.order_practice, "field 'mOrderPractice'", TextView.class);
    target.mVipSuiji = Utils.findRequiredViewAsType(source, R.id.vip_suiji, "field 'mVipSuiji'", TextView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
    target.mYuyuekaoshi = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi, "field 'mYuyuekaoshi'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, R.id.top_lin, "field 'topLin'", RelativeLayout.class);
    target.mPaihangbang = Utils.findRequiredViewAsType(source, R.id.paihangbang, "field 'mPaihangbang'", TextView.class);
    target.mOneBottom = Utils.findRequiredViewAsType(source, R.id.one_bottom, "field 'mOneBottom'", TextView.class);
    target.mTopCenter = Utils.findRequiredViewAsType(source, R.id.top_center, "field 'mTopCenter'", TextView.class);
    target.mSpecialExercise = Utils.findRequiredViewAsType(source, R.id.special_exercise, "field 'mSpecialExercise'", TextView.class);
    target.mBottomCenter = Utils.findRequiredViewAsType(source, R.id.bottom_center, "field 'mBottomCenter'", TextView.class);
    target.mVipCurriculum = Utils.findRequiredViewAsType(source, R.id.vip_curriculum, "field 'mVipCurriculum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectOneFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy
    // while the fragment itself lives on.
    target.mTrainRv1 = null;
    target.mOneTop = null;
    target.mBottom = null;
    target.mJiakaopksai = null;
    target.mSpecialWode = null;
    target.mOrderPractice = null;
    target.mVipSuiji = null;
    target.mTrainRollPager = null;
    target.mYuyuekaoshi = null;
    target.topLin = null;
    target.mPaihangbang = null;
    target.mOneBottom = null;
    target.mTopCenter = null;
    target.mSpecialExercise = null;
    target.mBottomCenter = null;
    target.mVipCurriculum = null;
  }
}
