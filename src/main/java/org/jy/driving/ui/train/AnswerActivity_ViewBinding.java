/*
 * Wires the answer screen's views into an AnswerActivity's fields and sends clicks from three of
 * them to its onViewClicked. unbind undoes all of this. The constructor looks up each view by id
 * under the given root, checks its type and stores it in the matching target field. A missing or
 * mistyped view makes the lookup fail at once. The three clickable views are also kept in this
 * object, so unbind can detach their listeners after nulling the target's fields. A binding can be
 * undone only once.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.jy.driving.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already gone, so a
   * second unbind throws.
   */
  private AnswerActivity target;

  /**
   * view2131755207 keeps the right_submit view only so unbind can remove its click listener.
   * view2131755222 and view2131755213 do the same for answer_mid_clear and answer_top_auto_bt.
   */
  private View view2131755207;

  private View view2131755222;

  private View view2131755213;

  /**
   * Binds against the activity's window decor view, so the activity must already have set its
   * content view or the required lookups fail.
   */
  @UiThread
  public AnswerActivity_ViewBinding(AnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and the library uses it in the error
    // raised when the id cannot be found under source.
    view = Utils.findRequiredView(source, R.id.right_submit, "field 'mRightSubmit' and method 'onViewClicked'");
    target.mRightSubmit = Utils.castView(view, R.id.right_submit, "field 'mRightSubmit'", LinearLayout.class);
    view2131755207 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a quick double tap
    // reaches onViewClicked once. All three clickable views share that one handler, which receives
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswerMidRight = Utils.findRequiredViewAsType(source, R.id.answer_mid_right, "field 'mAnswerMidRight'", TextView.class);
    target.mAnswerTopWrong = Utils.findRequiredViewAsType(source, R.id.answer_top_wrong, "field 'mAnswerTopWrong'", TextView.class);
    target.mRightTimeTv = Utils.findRequiredViewAsType(source, R.id.right_time_tv, "field 'mRightTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_mid_clear, "field 'mAnswerMidClear' and method 'onViewClicked'");
    target.mAnswerMidClear = Utils.castView(view, R.id.answer_mid_clear, "field 'mAnswerMidClear'", TextView.class);
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswerSliding = Utils.findRequiredViewAsType(source, R.id.answer_sliding, "field 'mAnswerSliding'", SlidingUpPanelLayout.class);
    target.mAnswerBgBar = Utils.findRequiredViewAsType(source, R.id.answer_bg_bar, "field 'mAnswerBgBar'", LinearLayout.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", LinearLayout.class);
    // mAnswerBg is bound as a plain View, so unlike the other fields it gets no type check.
    target.mAnswerBg = Utils.findRequiredView(source, R.id.answer_bg, "field 'mAnswerBg'");
    target.mAnswerTopTvCurrent = Utils.findRequiredViewAsType(source, R.id.answer_top_tv_current, "field 'mAnswerTopTvCurrent'", TextView.class);
    target.mRightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'mRightTime'", LinearLayout.class);
    target.mAnswerBgArrow = Utils.findRequiredViewAsType(source, R.id.answer_bg_arrow, "field 'mAnswerBgArrow'", ImageView.class);
    target.mAnswerMidWrong = Utils.findRequiredViewAsType(source, R.id.answer_mid_wrong, "field 'mAnswerMidWrong'", TextView.class);
    target.mAnswerMid = Utils.findRequiredViewAsType(source, R.id.answer_mid, "field 'mAnswerMid'", LinearLayout.class);
    target.mAnswerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'mAnswerRv'", RecyclerView.class);
    target.mAnswerTopAuto = Utils.findRequiredViewAsType(source, R.id.answer_top_auto, "field 'mAnswerTopAuto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answer_top_auto_bt, "field 'mAnswerTopAutoBt' and method 'onViewClicked'");
    target.mAnswerTopAutoBt = Utils.castView(view, R.id.answer_top_auto_bt, "field 'mAnswerTopAutoBt'", LinearLayout.class);
    view2131755213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswerTopTvTotal = Utils.findRequiredViewAsType(source, R.id.answer_top_tv_total, "field 'mAnswerTopTvTotal'", TextView.class);
    target.mAnswerViewPager = Utils.findRequiredViewAsType(source, R.id.answer_view_pager, "field 'mAnswerViewPager'", ViewPager.class);
    target.mAnswerTop = Utils.findRequiredViewAsType(source, R.id.answer_top, "field 'mAnswerTop'", LinearLayout.class);
    target.mAnswerTopRight = Utils.findRequiredViewAsType(source, R.id.answer_top_right, "field 'mAnswerTopRight'", TextView.class);
  }

  /**
   * Clears this.target first, so a repeated call hits the IllegalStateException instead of running
   * twice. It then nulls every bound field and removes the three click listeners, so neither the
   * views nor the activity stays reachable through this binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightSubmit = null;
    target.mAnswerMidRight = null;
    target.mAnswerTopWrong = null;
    target.mRightTimeTv = null;
    target.mAnswerMidClear = null;
    target.mAnswerSliding = null;
    target.mAnswerBgBar = null;
    target.mRightBtn = null;
    target.mAnswerBg = null;
    target.mAnswerTopTvCurrent = null;
    target.mRightTime = null;
    target.mAnswerBgArrow = null;
    target.mAnswerMidWrong = null;
    target.mAnswerMid = null;
    target.mAnswerRv = null;
    target.mAnswerTopAuto = null;
    target.mAnswerTopAutoBt = null;
    target.mAnswerTopTvTotal = null;
    target.mAnswerViewPager = null;
    target.mAnswerTop = null;
    target.mAnswerTopRight = null;

    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755213.setOnClickListener(null);
    view2131755213 = null;
  }
}
