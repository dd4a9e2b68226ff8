/*
 * Binds the seven views of a ClassTypeVH row by looking each id up in the source view and storing
 * it in the holder. These are the two names, two prices, the apply label, the remarks and the
 * market price. unbind drops the target and nulls each of those fields, and throws
 * IllegalStateException if it has already run.
 */
package org.jy.driving.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ClassTypeAdapter$ClassTypeVH_ViewBinding implements Unbinder {
  private ClassTypeAdapter.ClassTypeVH target;

  @UiThread
  public ClassTypeAdapter$ClassTypeVH_ViewBinding(ClassTypeAdapter.ClassTypeVH target,
      View source) {
    this.target = target;

    // Each lookup fails, with the quoted field name in its message, if the row lacks that id or
    // holds a view of another type, so the row layout must contain all seven.
    target.mClassTypeName = Utils.findRequiredViewAsType(source, R.id.class_type_name, "field 'mClassTypeName'", TextView.class);
    target.mClassTypePrice = Utils.findRequiredViewAsType(source, R.id.class_type_price, "field 'mClassTypePrice'", TextView.class);
    target.mClassTypeName2 = Utils.findRequiredViewAsType(source, R.id.class_type_name2, "field 'mClassTypeName2'", TextView.class);
    target.mClassTypeApply = Utils.findRequiredViewAsType(source, R.id.class_type_apply, "field 'mClassTypeApply'", TextView.class);
    target.mClassTypeRemarks = Utils.findRequiredViewAsType(source, R.id.class_type_remarks, "field 'mClassTypeRemarks'", TextView.class);
    target.mClassTypePrice2 = Utils.findRequiredViewAsType(source, R.id.class_type_price2, "field 'mClassTypePrice2'", TextView.class);
    target.mClassTypeMarketPrice = Utils.findRequiredViewAsType(source, R.id.class_type_market_price, "field 'mClassTypeMarketPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassTypeAdapter.ClassTypeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassTypeName = null;
    target.mClassTypePrice = null;
    target.mClassTypeName2 = null;
    target.mClassTypeApply = null;
    target.mClassTypeRemarks = null;
    target.mClassTypePrice2 = null;
    target.mClassTypeMarketPrice = null;
  }
}
