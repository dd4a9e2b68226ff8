/*
 * Fills a TrainVH's mTrainItemImg and mTrainItemTv from the train_item_img ImageView and the
 * train_item_tv TextView of its row view; unbind nulls both fields and the held target.
 */
package org.jy.driving.adapter;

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

    // Each lookup fails if its id is missing from the row or the view there has the wrong type.
    target.mTrainItemImg = Utils.findRequiredViewAsType(source, R.id.train_item_img, "field 'mTrainItemImg'", ImageView.class);
    target.mTrainItemTv = Utils.findRequiredViewAsType(source, R.id.train_item_tv, "field 'mTrainItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainAdapter.TrainVH target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrainItemImg = null;
    target.mTrainItemTv = null;
  }
}
