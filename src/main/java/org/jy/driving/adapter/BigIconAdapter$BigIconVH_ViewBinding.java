/*
 * Looks up the picture, name and remark views of a BigIconVH row by id in the given view and
 * stores them in the holder's fields. unbind clears those fields again. unbind can run once; a
 * second call throws IllegalStateException because the target was already set to null.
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

public class BigIconAdapter$BigIconVH_ViewBinding implements Unbinder {
  private BigIconAdapter.BigIconVH target;

  @UiThread
  public BigIconAdapter$BigIconVH_ViewBinding(BigIconAdapter.BigIconVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or the view has another type, and the quoted
    // field name appears in that error.
    target.mBigIconItemPic = Utils.findRequiredViewAsType(source, R.id.big_icon_item_pic, "field 'mBigIconItemPic'", ImageView.class);
    target.mBigIconItemName = Utils.findRequiredViewAsType(source, R.id.big_icon_item_name, "field 'mBigIconItemName'", TextView.class);
    target.mBigIconItemRemark = Utils.findRequiredViewAsType(source, R.id.big_icon_item_remark, "field 'mBigIconItemRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigIconAdapter.BigIconVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigIconItemPic = null;
    target.mBigIconItemName = null;
    target.mBigIconItemRemark = null;
  }
}
