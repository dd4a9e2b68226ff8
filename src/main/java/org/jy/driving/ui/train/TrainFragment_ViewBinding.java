/*
 * Binds the training fragment's title, its two grids and its carousel to the fragment's fields by
 * id, and checks each view's type. No click listeners are attached here; the grids and carousel
 * get theirs in the fragment's own code. unbind() nulls the four fields and the target, so a
 * second call throws.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.lanlenex.driving.R;

public class TrainFragment_ViewBinding implements Unbinder {
  private TrainFragment target;

  @UiThread
  public TrainFragment_ViewBinding(TrainFragment target, View source) {
    this.target = target;

    target.mFmTitle = Utils.findRequiredViewAsType(source, R.id.fm_title, "field 'mFmTitle'", TextView.class);
    target.mTrainRv1 = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
    target.mTrainRv4 = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.train_rv_4, "field 'mTrainRv4'", RecyclerView.class);
    target.mTrainRollPager = Utils.findRequiredViewAsType(source, org.jy.driving.R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainFragment target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFmTitle = null;
    target.mTrainRv1 = null;
    target.mTrainRv4 = null;
    target.mTrainRollPager = null;
  }
}
