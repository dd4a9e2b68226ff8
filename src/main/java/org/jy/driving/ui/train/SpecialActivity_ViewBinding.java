/*
 * Binds SpecialActivity's RecyclerView field to the special_rv view and clears it again on unbind.
 * The one-argument constructor looks views up from the window's decor view. The two-argument one
 * finds the view by id and checks its type. unbind nulls the field once and throws on a second
 * call.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
    this.target = target;

    target.mSpecialRv = Utils.findRequiredViewAsType(source, R.id.special_rv, "field 'mSpecialRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecialRv = null;
  }
}
