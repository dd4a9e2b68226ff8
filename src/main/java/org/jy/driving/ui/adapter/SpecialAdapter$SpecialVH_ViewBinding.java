/*
 * Looks up a SpecialVH's three TextViews by resource id in the row view, assigns them to the
 * holder's fields, and releases them again in unbind.
 */
package org.jy.driving.ui.adapter;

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

    target.mSpecialItemNum = Utils.findRequiredViewAsType(source, R.id.special_item_num, "field 'mSpecialItemNum'", TextView.class);
    // mSpecialItemLl is looked up as a TextView to match its declared type in SpecialVH, so the
    // special_item_ll view in the layout must be a TextView or this throws.
    target.mSpecialItemLl = Utils.findRequiredViewAsType(source, R.id.special_item_ll, "field 'mSpecialItemLl'", TextView.class);
    target.mSpecialItemBranch = Utils.findRequiredViewAsType(source, R.id.special_item_branch, "field 'mSpecialItemBranch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialAdapter.SpecialVH target = this.target;
    // A binding can be cleared only once; the second call throws because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the holder's fields to null drops its references to the row views.
    target.mSpecialItemNum = null;
    target.mSpecialItemLl = null;
    target.mSpecialItemBranch = null;
  }
}
