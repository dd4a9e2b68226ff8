/*
 * Sets and clears the single name view of a RegionAdapter.RegionVH, reached through
 * ButterKnife.bind in the holder's constructor.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class RegionAdapter$RegionVH_ViewBinding implements Unbinder {
  private RegionAdapter.RegionVH target;

  @UiThread
  public RegionAdapter$RegionVH_ViewBinding(RegionAdapter.RegionVH target, View source) {
    this.target = target;

    // A missing city_item_name view, or one that is not a TextView, makes ButterKnife throw.
    target.mCityItemName = Utils.findRequiredViewAsType(source, R.id.city_item_name, "field 'mCityItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionAdapter.RegionVH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityItemName = null;
  }
}
