/*
 * Links the three TextView fields of a special-list row holder to views found by id under the
 * row's root, and clears them again in unbind. A lookup fails when its view is missing or is not a
 * TextView. unbind may run once; a repeated call throws because the target has already been set to
 * null.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SpecialAdapter$SpecialVH_ViewBinding implements Unbinder {
  private SpecialAdapter.SpecialVH target;

  @UiThread
  public SpecialAdapter$SpecialVH_ViewBinding(SpecialAdapter.SpecialVH target, View source) {
    this.target = target;

    target.mSpecialItemBranch = Utils.findRequiredViewAsType(source, R.id.special_item_branch, "field 'mSpecialItemBranch'", TextView.class);
    target.mSpecialItemNum = Utils.findRequiredViewAsType(source, R.id.special_item_num, "field 'mSpecialItemNum'", TextView.class);
    // The view that carries the rank and background picture is bound as a TextView, the type the
    // holder declares.
    target.mSpecialItemLl = Utils.findRequiredViewAsType(source, R.id.special_item_ll, "field 'mSpecialItemLl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAdapter.SpecialVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecialItemBranch = null;
    target.mSpecialItemNum = null;
    target.mSpecialItemLl = null;
  }
}
