/*
 * ButterKnife binding for AnswerSelectVH: the constructor looks up the option icon and option text
 * views in the item view and stores them on the holder, and unbind sets both back to null.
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

public class AnswerSelectAdapter$AnswerSelectVH_ViewBinding implements Unbinder {
  private AnswerSelectAdapter.AnswerSelectVH target;

  @UiThread
  public AnswerSelectAdapter$AnswerSelectVH_ViewBinding(AnswerSelectAdapter.AnswerSelectVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type.
    target.mItemItemOptionImg = Utils.findRequiredViewAsType(source, R.id.item_item_option_img, "field 'mItemItemOptionImg'", ImageView.class);
    target.mItemItemOptionTv = Utils.findRequiredViewAsType(source, R.id.item_item_option_tv, "field 'mItemItemOptionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSelectAdapter.AnswerSelectVH target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemItemOptionImg = null;
    target.mItemItemOptionTv = null;
  }
}
