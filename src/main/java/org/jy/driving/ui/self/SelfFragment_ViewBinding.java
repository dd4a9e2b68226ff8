/*
 * Connects a SelfFragment's views to its fields and its click handler, and later undoes that. The
 * constructor looks up each view by id in the source view tree. Where the fragment has a field for
 * the view, it casts the view to that field's type and stores it there. Every clickable view gets
 * a debouncing listener that forwards to target.onViewClicked, which must tell the views apart by
 * their id. unbind clears the fragment's fields, detaches the listeners and drops every reference;
 * a second call is rejected.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.base.view.CircleImageView;

public class SelfFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private SelfFragment target;

  /**
   * The fourteen views that get a click listener are kept here only so unbind can detach those
   * listeners later.
   */
  private View ivRightView;
  private View selfSetView;
  private View selfReservationView;
  private View selfCommentView;
  private View selfCourseView;
  private View selfUserView;
  private View selfHeadImgView;
  private View selfCollectionView;
  private View selfOrderView;
  private View fmTitleView;
  private View selfLocalView;
  private View selfFeelbackView;
  private View selfScoreView;
  private View selfApplyView;

  /**
   * Must run on the UI thread. A missing id makes a required lookup throw, and the description
   * string names the field or method that needed it.
   */
  @UiThread
  public SelfFragment_ViewBinding(final SelfFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for three things: the cast field, the kept reference and
    // the listener, so all three point at the same object.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a second click that arrives before the first one's reset has
    // run, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are looked up and cast in one call, because no listener is
    // attached and no reference is kept for unbind.
    target.mSelfUserName = Utils.findRequiredViewAsType(source, R.id.self_user_name, "field 'mSelfUserName'", TextView.class);
    target.mTimeNoJianguan = Utils.findRequiredViewAsType(source, R.id.time_no_jianguan, "field 'mTimeNoJianguan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.self_set, "field 'mSelfSet' and method 'onViewClicked'");
    target.mSelfSet = Utils.castView(view, R.id.self_set, "field 'mSelfSet'", LinearLayout.class);
    selfSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeOk = Utils.findRequiredViewAsType(source, R.id.time_ok, "field 'mTimeOk'", TextView.class);
    target.mRlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'mRlGeneralHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.self_reservation, "field 'mSelfReservation' and method 'onViewClicked'");
    target.mSelfReservation = Utils.castView(view, R.id.self_reservation, "field 'mSelfReservation'", LinearLayout.class);
    selfReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_comment, "field 'mSelfComment' and method 'onViewClicked'");
    target.mSelfComment = Utils.castView(view, R.id.self_comment, "field 'mSelfComment'", LinearLayout.class);
    selfCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeFourJianguanNo = Utils.findRequiredViewAsType(source, R.id.time_four_jianguan_no, "field 'mTimeFourJianguanNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.self_course, "field 'mSelfCourse' and method 'onViewClicked'");
    target.mSelfCourse = Utils.castView(view, R.id.self_course, "field 'mSelfCourse'", LinearLayout.class);
    selfCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_user, "field 'mSelfUser' and method 'onViewClicked'");
    target.mSelfUser = Utils.castView(view, R.id.self_user, "field 'mSelfUser'", LinearLayout.class);
    selfUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_head_img, "field 'mSelfHeadImg' and method 'onViewClicked'");
    // The head image is cast to CircleImageView, so the layout must declare that class for this id
    // or the cast fails.
    target.mSelfHeadImg = Utils.castView(view, R.id.self_head_img, "field 'mSelfHeadImg'", CircleImageView.class);
    selfHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_collection, "field 'mSelfCollection' and method 'onViewClicked'");
    target.mSelfCollection = Utils.castView(view, R.id.self_collection, "field 'mSelfCollection'", LinearLayout.class);
    selfCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeNo = Utils.findRequiredViewAsType(source, R.id.time_no, "field 'mTimeNo'", TextView.class);
    target.mTimeFourNo = Utils.findRequiredViewAsType(source, R.id.time_four_no, "field 'mTimeFourNo'", TextView.class);
    target.mTotleTime = Utils.findRequiredViewAsType(source, R.id.totle_time, "field 'mTotleTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.self_order, "field 'mSelfOrder' and method 'onViewClicked'");
    target.mSelfOrder = Utils.castView(view, R.id.self_order, "field 'mSelfOrder'", LinearLayout.class);
    selfOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeFourOk = Utils.findRequiredViewAsType(source, R.id.time_four_ok, "field 'mTimeFourOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fm_title, "field 'mFmTitle' and method 'onViewClicked'");
    target.mFmTitle = Utils.castView(view, R.id.fm_title, "field 'mFmTitle'", TextView.class);
    fmTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the three after it get click handling only. The fragment has no field for
    // them, but the view is still kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.self_local, "method 'onViewClicked'");
    selfLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_feelback, "method 'onViewClicked'");
    selfFeelbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_score, "method 'onViewClicked'");
    selfScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_apply, "method 'onViewClicked'");
    selfApplyView = view;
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
    // The target is copied to a local and the field is cleared before anything else, so a second
    // call fails at the null check instead of failing partway through.
    SelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's view fields are cleared here; the four click-only views were never
    // assigned to the fragment.
    target.mIvRight = null;
    target.mSelfUserName = null;
    target.mTimeNoJianguan = null;
    target.mSelfSet = null;
    target.mTimeOk = null;
    target.mRlGeneralHeader = null;
    target.mSelfReservation = null;
    target.mSelfComment = null;
    target.mTimeFourJianguanNo = null;
    target.mSelfCourse = null;
    target.mSelfUser = null;
    target.mSelfHeadImg = null;
    target.mSelfCollection = null;
    target.mTimeNo = null;
    target.mTimeFourNo = null;
    target.mTotleTime = null;
    target.mSelfOrder = null;
    target.mTimeFourOk = null;
    target.mFmTitle = null;

    // Each anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    selfSetView.setOnClickListener(null);
    selfSetView = null;
    selfReservationView.setOnClickListener(null);
    selfReservationView = null;
    selfCommentView.setOnClickListener(null);
    selfCommentView = null;
    selfCourseView.setOnClickListener(null);
    selfCourseView = null;
    selfUserView.setOnClickListener(null);
    selfUserView = null;
    selfHeadImgView.setOnClickListener(null);
    selfHeadImgView = null;
    selfCollectionView.setOnClickListener(null);
    selfCollectionView = null;
    selfOrderView.setOnClickListener(null);
    selfOrderView = null;
    fmTitleView.setOnClickListener(null);
    fmTitleView = null;
    selfLocalView.setOnClickListener(null);
    selfLocalView = null;
    selfFeelbackView.setOnClickListener(null);
    selfFeelbackView = null;
    selfScoreView.setOnClickListener(null);
    selfScoreView = null;
    selfApplyView.setOnClickListener(null);
    selfApplyView = null;
  }
}
