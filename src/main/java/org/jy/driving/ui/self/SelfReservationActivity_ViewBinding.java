/*
 * Binds each annotated field of SelfReservationActivity to its view under a root view, and sends
 * clicks on the tips and cancel bars to onViewClicked. Construction must come after the layout is
 * set, because every lookup is required and fails if the id is missing or the view has another
 * type. unbind reverses this: it sets every bound field on the activity to null and detaches both
 * click listeners, and it can run only once.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class SelfReservationActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private SelfReservationActivity target;

  /**
   * The two clickable bars are kept so that unbind can remove their listeners.
   */
  private View selfReservationTipsView;

  private View selfReservationCancelView;

  @UiThread
  public SelfReservationActivity_ViewBinding(SelfReservationActivity target) {
    // Uses the window's decor view as the root, which contains the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfReservationActivity_ViewBinding(final SelfReservationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view is not of the given class.
    target.mSelfReservationTab = Utils.findRequiredViewAsType(source, R.id.self_reservation_tab, "field 'mSelfReservationTab'", TabLayout.class);
    target.mSelfReservationRv = Utils.findRequiredViewAsType(source, R.id.self_reservation_rv, "field 'mSelfReservationRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.self_reservation_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    // These ids come from the org.lanlenex.driving R class rather than org.jy.driving.R, so both
    // resource sets must define them.
    target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
    target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, org.lanlenex.driving.R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
    target.mSelfReservationTipsTv = Utils.findRequiredViewAsType(source, R.id.self_reservation_tips_tv, "field 'mSelfReservationTipsTv'", TextView.class);
    target.mSelfReservationTipsBtn = Utils.findRequiredViewAsType(source, R.id.self_reservation_tips_btn, "field 'mSelfReservationTipsBtn'", ImageView.class);
    // The bar is first found as a plain View because it serves both the field and the click
    // handler; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.self_reservation_tips, "field 'mSelfReservationTips' and method 'onViewClicked'");
    target.mSelfReservationTips = Utils.castView(view, R.id.self_reservation_tips, "field 'mSelfReservationTips'", LinearLayout.class);
    selfReservationTipsView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelfReservationCancelTv = Utils.findRequiredViewAsType(source, R.id.self_reservation_cancel_tv, "field 'mSelfReservationCancelTv'", TextView.class);
    target.mSelfReservationCancelBtn = Utils.findRequiredViewAsType(source, R.id.self_reservation_cancel_btn, "field 'mSelfReservationCancelBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.self_reservation_cancel, "field 'mSelfReservationCancel' and method 'onViewClicked'");
    target.mSelfReservationCancel = Utils.castView(view, R.id.self_reservation_cancel, "field 'mSelfReservationCancel'", LinearLayout.class);
    selfReservationCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelfReservationSubject2 = Utils.findRequiredViewAsType(source, R.id.self_reservation_subject2, "field 'mSelfReservationSubject2'", TextView.class);
    target.mSelfReservationSubject3 = Utils.findRequiredViewAsType(source, R.id.self_reservation_subject3, "field 'mSelfReservationSubject3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfReservationActivity target = this.target;
    // Setting target to null before anything else makes a second call throw instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelfReservationTab = null;
    target.mSelfReservationRv = null;
    target.mSwipeRefresh = null;
    target.mNoDataCommonButton = null;
    target.mNoDataCommon = null;
    target.mNoDataCommonTv = null;
    target.mSelfReservationTipsTv = null;
    target.mSelfReservationTipsBtn = null;
    target.mSelfReservationTips = null;
    target.mSelfReservationCancelTv = null;
    target.mSelfReservationCancelBtn = null;
    target.mSelfReservationCancel = null;
    target.mSelfReservationSubject2 = null;
    target.mSelfReservationSubject3 = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    selfReservationTipsView.setOnClickListener(null);
    selfReservationTipsView = null;
    selfReservationCancelView.setOnClickListener(null);
    selfReservationCancelView = null;
  }
}
