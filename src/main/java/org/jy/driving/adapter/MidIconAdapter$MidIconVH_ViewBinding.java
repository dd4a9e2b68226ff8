/*
 * Fills the image and description fields of a MidIconVH from the item view by id, each checked
 * against its expected type, and clears them on unbind. The stored target records whether the
 * bindings are live, and a second unbind throws IllegalStateException.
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

public class MidIconAdapter$MidIconVH_ViewBinding implements Unbinder {
  private MidIconAdapter.MidIconVH target;

  @UiThread
  public MidIconAdapter$MidIconVH_ViewBinding(MidIconAdapter.MidIconVH target, View source) {
    this.target = target;

    target.mMidIconItemImg = Utils.findRequiredViewAsType(source, R.id.mid_icon_item_img, "field 'mMidIconItemImg'", ImageView.class);
    target.mMidIconItemDes = Utils.findRequiredViewAsType(source, R.id.mid_icon_item_des, "field 'mMidIconItemDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MidIconAdapter.MidIconVH target = this.target;
    // Fails at once rather than nulling the fields of a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMidIconItemImg = null;
    target.mMidIconItemDes = null;
  }
}
