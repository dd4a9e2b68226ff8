/*
 * Fills a MidIconVH's description text and image fields from a row view by resource id, and clears
 * them again in unbind; the ButterKnife.bind call in MidIconVH leads to this constructor.
 */
package org.jy.driving.ui.adapter;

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

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // requested class, so a layout change that drops or retypes a view fails when the holder is
    // created.
    target.mMidIconItemDes = Utils.findRequiredViewAsType(source, R.id.mid_icon_item_des, "field 'mMidIconItemDes'", TextView.class);
    target.mMidIconItemImg = Utils.findRequiredViewAsType(source, R.id.mid_icon_item_img, "field 'mMidIconItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MidIconAdapter.MidIconVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind throw the exception above
    // instead of passing silently.
    this.target = null;

    target.mMidIconItemDes = null;
    target.mMidIconItemImg = null;
  }
}
