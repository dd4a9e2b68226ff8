/*
 * Wires the seven view fields of a home list row holder to their views in the row layout, and
 * clears them on unbind. The constructor fills every field before the holder's fields are read. A
 * second unbind throws, because the nulled target reference is what marks the binding as cleared.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class HomeAdapter$HomeVH_ViewBinding implements Unbinder {
  private HomeAdapter.HomeVH target;

  @UiThread
  public HomeAdapter$HomeVH_ViewBinding(HomeAdapter.HomeVH target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is not found in
    // the source view or the view is not of the requested type.
    target.mHomeItemLogo = Utils.findRequiredViewAsType(source, R.id.home_item_logo, "field 'mHomeItemLogo'", ImageView.class);
    target.mHomeItemName = Utils.findRequiredViewAsType(source, R.id.home_item_name, "field 'mHomeItemName'", TextView.class);
    target.mHomeItemStar = Utils.findRequiredViewAsType(source, R.id.home_item_star, "field 'mHomeItemStar'", RatingBar.class);
    target.mHomeItemOvalAll = Utils.findRequiredViewAsType(source, R.id.home_item_oval_all, "field 'mHomeItemOvalAll'", TextView.class);
    target.mHomeItemAddress = Utils.findRequiredViewAsType(source, R.id.home_item_address, "field 'mHomeItemAddress'", TextView.class);
    target.mHomeItemPrice = Utils.findRequiredViewAsType(source, R.id.home_item_price, "field 'mHomeItemPrice'", TextView.class);
    target.mHomeItemDistance = Utils.findRequiredViewAsType(source, R.id.home_item_distance, "field 'mHomeItemDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is nulled before the fields, so the null check above catches any
    // repeated unbind.
    this.target = null;

    target.mHomeItemLogo = null;
    target.mHomeItemName = null;
    target.mHomeItemStar = null;
    target.mHomeItemOvalAll = null;
    target.mHomeItemAddress = null;
    target.mHomeItemPrice = null;
    target.mHomeItemDistance = null;
  }
}
