/*
 * Binds LearnIconBigActivity's big-icon list and title view to its fields; nothing is clickable
 * here, so unbind only nulls those two fields.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconBigActivity_ViewBinding implements Unbinder {
  private LearnIconBigActivity target;

  @UiThread
  public LearnIconBigActivity_ViewBinding(LearnIconBigActivity target) {
    // Looks the views up from the window decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnIconBigActivity_ViewBinding(LearnIconBigActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has the wrong type: big_icon_rv must be
    // a RecyclerView and title a TextView.
    target.mBigIconRv = Utils.findRequiredViewAsType(source, R.id.big_icon_rv, "field 'mBigIconRv'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnIconBigActivity target = this.target;
    // Calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigIconRv = null;
    target.mTitle = null;
  }
}
