/*
 * Connects a LearnIconVH to its layout: the constructor looks up the four item views by id in the
 * source view and stores each, checked against its expected type, in the holder's fields, and
 * unbind clears them again. The stored target doubles as the bound state, so unbind must follow
 * construction and may run only once.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconAdapter$LearnIconVH_ViewBinding implements Unbinder {
  private LearnIconAdapter.LearnIconVH target;

  @UiThread
  public LearnIconAdapter$LearnIconVH_ViewBinding(LearnIconAdapter.LearnIconVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // changed layout shows up when the holder is created, not at the first bind.
    target.mItemLearnIconName = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_name, "field 'mItemLearnIconName'", TextView.class);
    target.mItemLearnIconNum = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_num, "field 'mItemLearnIconNum'", TextView.class);
    target.mItemLearnIconRv = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_rv, "field 'mItemLearnIconRv'", RecyclerView.class);
    target.mItemLearnIconArrow = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_arrow, "field 'mItemLearnIconArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnIconAdapter.LearnIconVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLearnIconName = null;
    target.mItemLearnIconNum = null;
    target.mItemLearnIconRv = null;
    target.mItemLearnIconArrow = null;
  }
}
