/*
 * Finds the city name TextView of a CityVH row by id and stores it in the holder. unbind sets it
 * and the stored target back to null. Calling unbind a second time throws IllegalStateException.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CityAdapter$CityVH_ViewBinding implements Unbinder {
  private CityAdapter.CityVH target;

  @UiThread
  public CityAdapter$CityVH_ViewBinding(CityAdapter.CityVH target, View source) {
    this.target = target;

    target.mCityItemName = Utils.findRequiredViewAsType(source, R.id.city_item_name, "field 'mCityItemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.CityVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityItemName = null;
  }
}
