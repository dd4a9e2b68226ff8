/*
 * Binds the answer screen's views to the activity's fields and routes clicks from three of them to
 * the activity. The constructor looks up each view by id under the source view, checks its type,
 * and assigns it to the matching activity field. The clear, submit and auto-answer views also get
 * a debounced listener that calls onViewClicked. unbind() reverses all of this once: it drops the
 * target, nulls every field and removes the three listeners, so the bound views can't be used
 * after it.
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

public class AnswerCopyActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is null once unbind() has run, and a second unbind() call then
   * throws.
   */
  private AnswerCopyActivity target;

  /**
   * The three clickable views are also kept here, so unbind() can still remove their listeners
   * after it has nulled the activity's own fields.
   */
  private View mAnswerMidClearView;

  private View mRightSubmitView;

  private View mAnswerTopAutoBtView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set first, or
   * the required lookups throw.
   */
  @UiThread
  public AnswerCopyActivity_ViewBinding(AnswerCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCopyActivity_ViewBinding(final AnswerCopyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mAnswerViewPager = Utils.findRequiredViewAsType(source, R.id.answer_view_pager, "field 'mAnswerViewPager'", ViewPager.class);
    target.mAnswerTopAuto = Utils.findRequiredViewAsType(source, R.id.answer_top_auto, "field 'mAnswerTopAuto'", TextView.class);
    target.mAnswerTopRight = Utils.findRequiredViewAsType(source, R.id.answer_top_right, "field 'mAnswerTopRight'", TextView.class);
    target.mAnswerTopWrong = Utils.findRequiredViewAsType(source, R.id.answer_top_wrong, "field 'mAnswerTopWrong'", TextView.class);
    target.mAnswerTopTvCurrent = Utils.findRequiredViewAsType(source, R.id.answer_top_tv_current, "field 'mAnswerTopTvCurrent'", TextView.class);
    target.mAnswerTopTvTotal = Utils.findRequiredViewAsType(source, R.id.answer_top_tv_total, "field 'mAnswerTopTvTotal'", TextView.class);
    target.mAnswerTop = Utils.findRequiredViewAsType(source, R.id.answer_top, "field 'mAnswerTop'", LinearLayout.class);
    target.mAnswerMidRight = Utils.findRequiredViewAsType(source, R.id.answer_mid_right, "field 'mAnswerMidRight'", TextView.class);
    target.mAnswerMidWrong = Utils.findRequiredViewAsType(source, R.id.answer_mid_wrong, "field 'mAnswerMidWrong'", TextView.class);
    // The view is fetched once without a type and then cast, so the field and the click listener
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.answer_mid_clear, "field 'mAnswerMidClear' and method 'onViewClicked'");
    target.mAnswerMidClear = Utils.castView(view, R.id.answer_mid_clear, "field 'mAnswerMidClear'", TextView.class);
    mAnswerMidClearView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled.
    // All three listeners call the same onViewClicked with the tapped view, so that method must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswerMid = Utils.findRequiredViewAsType(source, R.id.answer_mid, "field 'mAnswerMid'", LinearLayout.class);
    target.mAnswerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'mAnswerRv'", RecyclerView.class);
    target.mAnswerSliding = Utils.findRequiredViewAsType(source, R.id.answer_sliding, "field 'mAnswerSliding'", SlidingUpPanelLayout.class);
    target.mAnswerBgBar = Utils.findRequiredViewAsType(source, R.id.answer_bg_bar, "field 'mAnswerBgBar'", LinearLayout.class);
    // Bound as a plain View, so no type check is done.
    target.mAnswerBg = Utils.findRequiredView(source, R.id.answer_bg, "field 'mAnswerBg'");
    target.mRightTimeTv = Utils.findRequiredViewAsType(source, R.id.right_time_tv, "field 'mRightTimeTv'", TextView.class);
    target.mRightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'mRightTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_submit, "field 'mRightSubmit' and method 'onViewClicked'");
    target.mRightSubmit = Utils.castView(view, R.id.right_submit, "field 'mRightSubmit'", LinearLayout.class);
    mRightSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightBtn = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.right_btn, "field 'mRightBtn'", LinearLayout.class);
    target.mAnswerBgArrow = Utils.findRequiredViewAsType(source, R.id.answer_bg_arrow, "field 'mAnswerBgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_top_auto_bt, "field 'mAnswerTopAutoBt' and method 'onViewClicked'");
    target.mAnswerTopAutoBt = Utils.castView(view, R.id.answer_top_auto_bt, "field 'mAnswerTopAutoBt'", LinearLayout.class);
    mAnswerTopAutoBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerViewPager = null;
    target.mAnswerTopAuto = null;
    target.mAnswerTopRight = null;
    target.mAnswerTopWrong = null;
    target.mAnswerTopTvCurrent = null;
    target.mAnswerTopTvTotal = null;
    target.mAnswerTop = null;
    target.mAnswerMidRight = null;
    target.mAnswerMidWrong = null;
    target.mAnswerMidClear = null;
    target.mAnswerMid = null;
    target.mAnswerRv = null;
    target.mAnswerSliding = null;
    target.mAnswerBgBar = null;
    target.mAnswerBg = null;
    target.mRightTimeTv = null;
    target.mRightTime = null;
    target.mRightSubmit = null;
    target.mRightBtn = null;
    target.mAnswerBgArrow = null;
    target.mAnswerTopAutoBt = null;

    // These fields are always set by the constructor, so no null check is needed here.
    mAnswerMidClearView.setOnClickListener(null);
    mAnswerMidClearView = null;
    mRightSubmitView.setOnClickListener(null);
    mRightSubmitView = null;
    mAnswerTopAutoBtView.setOnClickListener(null);
    mAnswerTopAutoBtView = null;
  }
}
