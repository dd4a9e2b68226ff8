/*
 * Copies each view of one order row into the matching field of an OrderAdapter.OrderVH, and later
 * drops those references. ButterKnife.bind in the holder's constructor finds this class by its
 * name. The constructor runs once per holder, and unbind may then run once.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class OrderAdapter$OrderVH_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private OrderAdapter.OrderVH target;

  @UiThread
  public OrderAdapter$OrderVH_ViewBinding(OrderAdapter.OrderVH target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. A missing id,
    // or a view of another type, makes ButterKnife throw, with the quoted text naming the field.
    target.mOrderItemFinish = Utils.findRequiredViewAsType(source, R.id.order_item_finish, "field 'mOrderItemFinish'", ImageView.class);
    target.mOrderItemId = Utils.findRequiredViewAsType(source, R.id.order_item_id, "field 'mOrderItemId'", TextView.class);
    target.mOrderItemComment = Utils.findRequiredViewAsType(source, R.id.order_item_comment, "field 'mOrderItemComment'", LinearLayout.class);
    target.mOrderItemUp = Utils.findRequiredViewAsType(source, R.id.order_item_up, "field 'mOrderItemUp'", TextView.class);
    target.mOrderItemImg = Utils.findRequiredViewAsType(source, R.id.order_item_img, "field 'mOrderItemImg'", ImageView.class);
    target.mOrderItemDown = Utils.findRequiredViewAsType(source, R.id.order_item_down, "field 'mOrderItemDown'", TextView.class);
    target.mOrderItemDownBar = Utils.findRequiredViewAsType(source, R.id.order_item_down_bar, "field 'mOrderItemDownBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.OrderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes any later unbind fail the check above.
    this.target = null;

    target.mOrderItemFinish = null;
    target.mOrderItemId = null;
    target.mOrderItemComment = null;
    target.mOrderItemUp = null;
    target.mOrderItemImg = null;
    target.mOrderItemDown = null;
    target.mOrderItemDownBar = null;
  }
}
