/*
 * Wires each view field of a comment row holder to its view in the row layout, and clears those
 * fields again on unbind. The constructor must run before the holder's fields are read. Unbind may
 * run only once, because the nulled target reference is what marks the binding as cleared.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CommentAdapter$CommentVH_ViewBinding implements Unbinder {
  private CommentAdapter.CommentVH target;

  @UiThread
  public CommentAdapter$CommentVH_ViewBinding(CommentAdapter.CommentVH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent or the view
    // has another type, so the row layout must contain all five ids.
    target.mCommentItemId = Utils.findRequiredViewAsType(source, R.id.comment_item_id, "field 'mCommentItemId'", TextView.class);
    target.mCommentItemStar = Utils.findRequiredViewAsType(source, R.id.comment_item_star, "field 'mCommentItemStar'", RatingBar.class);
    target.mCommentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'mCommentItemContent'", TextView.class);
    target.mCommentItemImg = Utils.findRequiredViewAsType(source, R.id.comment_item_img, "field 'mCommentItemImg'", ImageView.class);
    target.mCommentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'mCommentItemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so a second unbind call reaches the
    // exception above instead of clearing the fields twice.
    this.target = null;

    target.mCommentItemId = null;
    target.mCommentItemStar = null;
    target.mCommentItemContent = null;
    target.mCommentItemImg = null;
    target.mCommentItemTime = null;
  }
}
