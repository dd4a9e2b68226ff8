/*
 * Connects the four views of the activity's layout to its fields and sends clicks on the two
 * buttons to the activity's onViewClicked. unbind() undoes all of this exactly once: it clears the
 * fields, detaches the listeners and drops the activity reference.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ApplySuccessActivity_ViewBinding implements Unbinder {
  private ApplySuccessActivity target;

  private View bespeakBackView;

  private View bespeakSubscribeView;

  @UiThread
  public ApplySuccessActivity_ViewBinding(ApplySuccessActivity target) {
    // The window's decor view serves as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySuccessActivity_ViewBinding(final ApplySuccessActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent, with a message naming the field
    // and method. A layout mismatch therefore fails at bind time and not on first use.
    view = Utils.findRequiredView(source, R.id.bespeak_back, "field 'mBespeakBack' and method 'onViewClicked'");
    target.mBespeakBack = Utils.castView(view, R.id.bespeak_back, "field 'mBespeakBack'", Button.class);
    // The view is kept so that unbind can detach its listener later.
    bespeakBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bespeak_subscribe, "field 'mBespeakSubscribe' and method 'onViewClicked'");
    target.mBespeakSubscribe = Utils.castView(view, R.id.bespeak_subscribe, "field 'mBespeakSubscribe'", Button.class);
    bespeakSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBespeakText = Utils.findRequiredViewAsType(source, R.id.bespeak_text, "field 'mBespeakText'", TextView.class);
    target.mBespeakImg = Utils.findRequiredViewAsType(source, R.id.bespeak_img, "field 'mBespeakImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySuccessActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails on this check and
    // does not act on a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBespeakBack = null;
    target.mBespeakSubscribe = null;
    target.mBespeakText = null;
    target.mBespeakImg = null;

    // Removing the listeners means the buttons no longer hold the anonymous listeners, which
    // capture the activity.
    bespeakBackView.setOnClickListener(null);
    bespeakBackView = null;
    bespeakSubscribeView.setOnClickListener(null);
    bespeakSubscribeView = null;
  }
}
