/*
 * ButterKnife binding for AnswerVH: the constructor finds the answer TextView in the item view and
 * stores it on the holder, and unbind releases it.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class AnswerCardAdapter$AnswerVH_ViewBinding implements Unbinder {
  private AnswerCardAdapter.AnswerVH target;

  @UiThread
  public AnswerCardAdapter$AnswerVH_ViewBinding(AnswerCardAdapter.AnswerVH target,
      View source) {
    this.target = target;

    target.mItemItemAnswer = Utils.findRequiredViewAsType(source, R.id.item_item_answer, "field 'mItemItemAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardAdapter.AnswerVH target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemItemAnswer = null;
  }
}
