/*
 * Looks up the single image view of a LearnIconItemVH by id, checks that it is an ImageView, and
 * stores it in the holder. unbind nulls that field and the stored target, so a second call to
 * unbind throws instead of clearing twice.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconItemAdapter$LearnIconItemVH_ViewBinding implements Unbinder {
  private LearnIconItemAdapter.LearnIconItemVH target;

  @UiThread
  public LearnIconItemAdapter$LearnIconItemVH_ViewBinding(LearnIconItemAdapter.LearnIconItemVH target,
      View source) {
    this.target = target;

    target.mLearnIconItemItemImg = Utils.findRequiredViewAsType(source, R.id.learn_icon_item_item_img, "field 'mLearnIconItemItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnIconItemAdapter.LearnIconItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnIconItemItemImg = null;
  }
}
