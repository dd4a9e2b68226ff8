/*
 * Resolves a TrainVH's text and image views by id from the row view into the holder, and clears
 * them on unbind.
 */
package org.jy.driving.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class TrainAdapter$TrainVH_ViewBinding implements Unbinder {
  private TrainAdapter.TrainVH target;

  @UiThread
  public TrainAdapter$TrainVH_ViewBinding(TrainAdapter.TrainVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view's class does not match, so layout
    // mismatches surface as soon as a TrainVH is constructed.
    target.mTrainItemTv = Utils.findRequiredViewAsType(source, R.id.train_item_tv, "field 'mTrainItemTv'", TextView.class);
    target.mTrainItemImg = Utils.findRequiredViewAsType(source, R.id.train_item_img, "field 'mTrainItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainAdapter.TrainVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail with the exception above.
    this.target = null;

    target.mTrainItemTv = null;
    target.mTrainItemImg = null;
  }
}
