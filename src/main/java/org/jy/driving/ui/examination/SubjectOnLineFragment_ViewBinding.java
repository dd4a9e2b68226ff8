/*
 * Connects SubjectOnLineFragment's twenty @BindView fields to the views of an inflated layout, and
 * later releases them. The constructor looks up each view by id under the root view, checks its
 * type and assigns it. unbind nulls every field and forgets the fragment. The fragment binds in
 * onCreateView and unbinds in onDestroyView, once each; calling unbind again throws
 * IllegalStateException.
 */
package org.jy.driving.ui.examination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;

public class SubjectOnLineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the bindings as cleared.
   */
  private SubjectOnLineFragment target;

  @UiThread
  public SubjectOnLineFragment_ViewBinding(SubjectOnLineFragment target, View source) {
    // The fragment is stored first so that unbind later nulls the fields on this same instance.
    this.target = target;

    // Each call finds the view with this id under source and casts it to the class given. A
    // missing view or a wrong type throws with the quoted field name in the message, so the layout
    // must contain all twenty ids.
    target.mOrderPracticeLin = Utils.findRequiredViewAsType(source, R.id.order_practice_lin, "field 'mOrderPracticeLin'", LinearLayout.class);
    target.mYuyuekaoshiLin = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi_lin, "field 'mYuyuekaoshiLin'", LinearLayout.class);
    target.mYuyuekaoshiTop = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi_top, "field 'mYuyuekaoshiTop'", TextView.class);
    target.mBottomCenterTop = Utils.findRequiredViewAsType(source, R.id.bottom_center_top, "field 'mBottomCenterTop'", TextView.class);
    target.mOrderPracticeTopLin = Utils.findRequiredViewAsType(source, R.id.order_practice_top_lin, "field 'mOrderPracticeTopLin'", LinearLayout.class);
    target.mYuyuekaoshi = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi, "field 'mYuyuekaoshi'", TextView.class);
    target.mJiakaopksaiLin = Utils.findRequiredViewAsType(source, R.id.jiakaopksai_lin, "field 'mJiakaopksaiLin'", LinearLayout.class);
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
    target.mPaihangbangLin = Utils.findRequiredViewAsType(source, R.id.paihangbang_lin, "field 'mPaihangbangLin'", LinearLayout.class);
    target.mJiakaopksai = Utils.findRequiredViewAsType(source, R.id.jiakaopksai, "field 'mJiakaopksai'", TextView.class);
    target.mJiakaopksaiTop = Utils.findRequiredViewAsType(source, R.id.jiakaopksai_top, "field 'mJiakaopksaiTop'", TextView.class);
    target.mPaihangbang = Utils.findRequiredViewAsType(source, R.id.paihangbang, "field 'mPaihangbang'", TextView.class);
    target.mJiakaopksaiTopLin = Utils.findRequiredViewAsType(source, R.id.jiakaopksai_top_lin, "field 'mJiakaopksaiTopLin'", LinearLayout.class);
    target.mPaihangbangTopLin = Utils.findRequiredViewAsType(source, R.id.paihangbang_top_lin, "field 'mPaihangbangTopLin'", LinearLayout.class);
    target.mBottomCenter = Utils.findRequiredViewAsType(source, R.id.bottom_center, "field 'mBottomCenter'", TextView.class);
    target.mOrderPracticeTop = Utils.findRequiredViewAsType(source, R.id.order_practice_top, "field 'mOrderPracticeTop'", TextView.class);
    target.mPaihangbangTop = Utils.findRequiredViewAsType(source, R.id.paihangbang_top, "field 'mPaihangbangTop'", TextView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
    target.mOrderPractice = Utils.findRequiredViewAsType(source, R.id.order_practice, "field 'mOrderPractice'", TextView.class);
    target.mYuyuekaoshiTopLin = Utils.findRequiredViewAsType(source, R.id.yuyuekaoshi_top_lin, "field 'mYuyuekaoshiTopLin'", LinearLayout.class);
  }

  /**
   * Releases the views from the fragment so it no longer references a destroyed view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    SubjectOnLineFragment target = this.target;
    // Guards against a second unbind, which would otherwise run silently on an already-cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that a repeated call always fails at the
    // guard.
    this.target = null;

    // Every field bound in the constructor is reset here, so fragment code that reads a view after
    // onDestroyView gets null.
    target.mOrderPracticeLin = null;
    target.mYuyuekaoshiLin = null;
    target.mYuyuekaoshiTop = null;
    target.mBottomCenterTop = null;
    target.mOrderPracticeTopLin = null;
    target.mYuyuekaoshi = null;
    target.mJiakaopksaiLin = null;
    target.mTrainRv1 = null;
    target.mPaihangbangLin = null;
    target.mJiakaopksai = null;
    target.mJiakaopksaiTop = null;
    target.mPaihangbang = null;
    target.mJiakaopksaiTopLin = null;
    target.mPaihangbangTopLin = null;
    target.mBottomCenter = null;
    target.mOrderPracticeTop = null;
    target.mPaihangbangTop = null;
    target.mTrainRollPager = null;
    target.mOrderPractice = null;
    target.mYuyuekaoshiTopLin = null;
  }
}
