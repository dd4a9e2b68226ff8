/*
 * Connects BespeakSuccessActivity's two buttons to its fields and sends a click on either to the
 * same onViewClicked, which receives the clicked view so it can tell them apart. unbind undoes all
 * of this exactly once.
 */
package org.jy.driving.ui.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class BespeakSuccessActivity_ViewBinding implements Unbinder {
  private BespeakSuccessActivity target;

  /**
   * Kept so unbind can remove the listener again.
   */
  private View bespeakBackView;

  private View bespeakSubscribeView;

  @UiThread
  public BespeakSuccessActivity_ViewBinding(BespeakSuccessActivity target) {
    // Views are looked up in the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BespeakSuccessActivity_ViewBinding(final BespeakSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id isn't in the layout, and the quoted text names the field
    // and method in that error; castView likewise throws if the view isn't a Button.
    view = Utils.findRequiredView(source, R.id.bespeak_back, "field 'mBespeakBack' and method 'onViewClicked'");
    target.mBespeakBack = Utils.castView(view, R.id.bespeak_back, "field 'mBespeakBack'", Button.class);
    bespeakBackView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BespeakSuccessActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBespeakBack = null;
    target.mBespeakSubscribe = null;

    bespeakBackView.setOnClickListener(null);
    bespeakBackView = null;
    bespeakSubscribeView.setOnClickListener(null);
    bespeakSubscribeView = null;
  }
}
