/*
 * Connects an answer-card row holder to its layout: the constructor finds the required text view
 * by id and stores it on the holder. unbind later clears that reference, so it can only follow
 * construction.
 */
package org.jy.driving.ui.examination.adapter;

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
  public AnswerCardAdapter$AnswerVH_ViewBinding(AnswerCardAdapter.AnswerVH target, View source) {
    this.target = target;

    target.mItemItemAnswer = Utils.findRequiredViewAsType(source, R.id.item_item_answer, "field 'mItemItemAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardAdapter.AnswerVH target = this.target;
    // Clearing target right after this check makes any second unbind call throw here, so each
    // binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemItemAnswer = null;
  }
}
