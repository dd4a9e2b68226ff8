/*
 * Binds the six views of a school comment row into a SchoolCommentAdapter.SchoolCommentVH and
 * releases them on unbind. ButterKnife.bind in the holder's constructor resolves to this class by
 * its name.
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

public class SchoolCommentAdapter$SchoolCommentVH_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. The null value afterwards makes any
   * further unbind call throw.
   */
  private SchoolCommentAdapter.SchoolCommentVH target;

  @UiThread
  public SchoolCommentAdapter$SchoolCommentVH_ViewBinding(SchoolCommentAdapter.SchoolCommentVH target,
      View source) {
    this.target = target;

    // If the layout lacks an id, or its view is not the requested class (such as RatingBar for
    // comment_item_star), ButterKnife throws naming the quoted field.
    target.mCommentItemHead = Utils.findRequiredViewAsType(source, R.id.comment_item_head, "field 'mCommentItemHead'", ImageView.class);
    target.mCommentItemId = Utils.findRequiredViewAsType(source, R.id.comment_item_id, "field 'mCommentItemId'", TextView.class);
    target.mCommentItemStar = Utils.findRequiredViewAsType(source, R.id.comment_item_star, "field 'mCommentItemStar'", RatingBar.class);
    target.mCommentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'mCommentItemContent'", TextView.class);
    target.mCommentItemImg = Utils.findRequiredViewAsType(source, R.id.comment_item_img, "field 'mCommentItemImg'", ImageView.class);
    target.mCommentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'mCommentItemTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolCommentAdapter.SchoolCommentVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call stops at the check above.
    this.target = null;

    target.mCommentItemHead = null;
    target.mCommentItemId = null;
    target.mCommentItemStar = null;
    target.mCommentItemContent = null;
    target.mCommentItemImg = null;
    target.mCommentItemTime = null;
  }
}
