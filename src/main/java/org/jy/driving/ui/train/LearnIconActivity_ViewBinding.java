/*
 * Binds LearnIconActivity's icon list and title view to its fields; there are no listeners to
 * attach, so unbind only clears the two fields.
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

public class LearnIconActivity_ViewBinding implements Unbinder {
  private LearnIconActivity target;

  @UiThread
  public LearnIconActivity_ViewBinding(LearnIconActivity target) {
    // The root is the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnIconActivity_ViewBinding(LearnIconActivity target, View source) {
    this.target = target;

    // Throws if learn_icon_rv is missing or not a RecyclerView; the same holds for title, which
    // must be a TextView.
    target.mLearnIconRv = Utils.findRequiredViewAsType(source, R.id.learn_icon_rv, "field 'mLearnIconRv'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnIconActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnIconRv = null;
    target.mTitle = null;
  }
}
