/*
 * Binds CoachListActivity's RecyclerView and swipe-refresh fields to their layout ids and clears
 * them on unbind. The activity has no bound click handlers, so there is nothing else to detach.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CoachListActivity_ViewBinding implements Unbinder {
  private CoachListActivity target;

  @UiThread
  public CoachListActivity_ViewBinding(CoachListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachListActivity_ViewBinding(CoachListActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if either id is missing or has another view
    // type.
    target.mCoachRv = Utils.findRequiredViewAsType(source, R.id.coach_rv, "field 'mCoachRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.coach_list_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachRv = null;
    target.mSwipeRefresh = null;
  }
}
