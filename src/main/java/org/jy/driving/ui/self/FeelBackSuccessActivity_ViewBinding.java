/*
 * Binds FeelBackSuccessActivity's single button, found under the id bespeak_back, to its
 * mBespeakBack field and routes its clicks to onViewClicked; unbind clears the field and the
 * listener.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class FeelBackSuccessActivity_ViewBinding implements Unbinder {
  private FeelBackSuccessActivity target;

  private View bespeakBackView;

  @UiThread
  public FeelBackSuccessActivity_ViewBinding(FeelBackSuccessActivity target) {
    // The lookup root is the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeelBackSuccessActivity_ViewBinding(final FeelBackSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks bespeak_back or if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.bespeak_back, "field 'mBespeakBack' and method 'onViewClicked'");
    target.mBespeakBack = Utils.castView(view, R.id.bespeak_back, "field 'mBespeakBack'", Button.class);
    bespeakBackView = view;
    // A click arriving before the previous one has been handled is dropped.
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
    FeelBackSuccessActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBespeakBack = null;

    bespeakBackView.setOnClickListener(null);
    bespeakBackView = null;
  }
}
