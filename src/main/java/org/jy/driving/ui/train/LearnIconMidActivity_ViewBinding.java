/*
 * Binds LearnIconMidActivity's list and title view to its fields; no listeners are set, so unbind
 * just clears both fields and rejects a repeat call.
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

public class LearnIconMidActivity_ViewBinding implements Unbinder {
  private LearnIconMidActivity target;

  @UiThread
  public LearnIconMidActivity_ViewBinding(LearnIconMidActivity target) {
    // Uses the window decor view as the search root, so the activity's layout has to be in place
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnIconMidActivity_ViewBinding(LearnIconMidActivity target, View source) {
    this.target = target;

    // learn_icon_mid_rv must exist and be a RecyclerView, and title a TextView; otherwise binding
    // throws.
    target.mLearnIconMidRv = Utils.findRequiredViewAsType(source, R.id.learn_icon_mid_rv, "field 'mLearnIconMidRv'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnIconMidActivity target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnIconMidRv = null;
    target.mTitle = null;
  }
}
