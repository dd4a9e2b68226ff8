/*
 * Connects the views of SubjectFourFragment's layout to the fragment's fields, and later releases
 * them. The constructor looks up each view by id under the given root view, checks its type and
 * stores it in the matching field. unbind sets all 19 fields to null and drops the fragment
 * reference. Construct the binding once per inflated view and call unbind once; a second unbind
 * throws IllegalStateException.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;

public class SubjectFourFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind, so null means the bindings are already gone.
   */
  private SubjectFourFragment target;

  @UiThread
  public SubjectFourFragment_ViewBinding(SubjectFourFragment target, View source) {
    // The fragment is stored before the lookups so that unbind later clears the same instance
    // these lines fill.
    this.target = target;

    // Each lookup searches source for the id and casts the view to the class given. If the view is
    // absent or has another type, it throws, and the message names the field from the quoted
    // string. All 19 lookups must succeed for the fragment to be bound.
    target.mPaihangbang = Utils.findRequiredViewAsType(source, R.id.paihangbang, "field 'mPaihangbang'", TextView.class);
    target.mVipCurriculum = Utils.findRequiredViewAsType(source, R.id.vip_curriculum, "field 'mVipCurriculum'", TextView.class);
    target.mYuyuekaoshi = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi, "field 'mYuyuekaoshi'", TextView.class);
    target.mTopLin = Utils.findRequiredViewAsType(source, R.id.top_lin, "field 'mTopLin'", RelativeLayout.class);
    target.mBottomCenter = Utils.findRequiredViewAsType(source, R.id.bottom_center, "field 'mBottomCenter'", TextView.class);
    target.mOneBottom = Utils.findRequiredViewAsType(source, R.id.one_bottom, "field 'mOneBottom'", TextView.class);
    target.mVipSuiji = Utils.findRequiredViewAsType(source, R.id.vip_suiji, "field 'mVipSuiji'", TextView.class);
    target.mSpecialExercise = Utils.findRequiredViewAsType(source, R.id.special_exercise, "field 'mSpecialExercise'", TextView.class);
    target.mJiakaopksaiLin = Utils.findRequiredViewAsType(source, R.id.jiakaopksai_lin, "field 'mJiakaopksaiLin'", LinearLayout.class);
    target.mYuyuekaoshiLin = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi_lin, "field 'mYuyuekaoshiLin'", LinearLayout.class);
    target.mPaihangbangLin = Utils.findRequiredViewAsType(source, R.id.paihangbang_lin, "field 'mPaihangbangLin'", LinearLayout.class);
    target.mOrderPractice = Utils.findRequiredViewAsType(source, R.id.order_practice, "field 'mOrderPractice'", TextView.class);
    target.mOneTop = Utils.findRequiredViewAsType(source, R.id.one_top, "field 'mOneTop'", TextView.class);
    target.mSpecialWode = Utils.findRequiredViewAsType(source, R.id.special_wode, "field 'mSpecialWode'", TextView.class);
    target.mJiakaopksai = Utils.findRequiredViewAsType(source, R.id.jiakaopksai, "field 'mJiakaopksai'", TextView.class);
    target.mTopCenter = Utils.findRequiredViewAsType(source, R.id.top_center, "field 'mTopCenter'", TextView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
    target.mOrderPracticeLin = Utils.findRequiredViewAsType(source, R.id.order_practice_lin, "field 'mOrderPracticeLin'", LinearLayout.class);
  }

  /**
   * Clears the views from the fragment, for example when its view is torn down, so the fragment no
   * longer holds the old view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubjectFourFragment target = this.target;
    // A repeated call fails loudly here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call stops at the guard above.
    this.target = null;

    // After this block every bound field of the fragment is null, so fragment code that runs after
    // unbind must not touch these views.
    target.mPaihangbang = null;
    target.mVipCurriculum = null;
    target.mYuyuekaoshi = null;
    target.mTopLin = null;
    target.mBottomCenter = null;
    target.mOneBottom = null;
    target.mVipSuiji = null;
    target.mSpecialExercise = null;
    target.mJiakaopksaiLin = null;
    target.mYuyuekaoshiLin = null;
    target.mPaihangbangLin = null;
    target.mOrderPractice = null;
    target.mOneTop = null;
    target.mSpecialWode = null;
    target.mJiakaopksai = null;
    target.mTopCenter = null;
    target.mTrainRollPager = null;
    target.mTrainRv1 = null;
    target.mOrderPracticeLin = null;
  }
}
