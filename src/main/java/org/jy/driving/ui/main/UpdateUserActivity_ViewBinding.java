/*
 * Connects UpdateUserActivity's annotated view fields to the views with matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches any given root view.
 */
package org.jy.driving.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class UpdateUserActivity_ViewBinding implements Unbinder {
  private UpdateUserActivity target;

  @UiThread
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, naming the
    // quoted field, so a layout mismatch surfaces at binding time.
    target.mRegButton = Utils.findRequiredViewAsType(source, R.id.reg_btn, "field 'mRegButton'", Button.class);
    target.mRegNameEt = Utils.findRequiredViewAsType(source, R.id.reg_name, "field 'mRegNameEt'", EditText.class);
    target.mRegPhone = Utils.findRequiredViewAsType(source, R.id.reg_phone, "field 'mRegPhone'", EditText.class);
    target.mRegAreaTv = Utils.findRequiredViewAsType(source, R.id.reg_are_tv, "field 'mRegAreaTv'", TextView.class);
    target.mRegAreaLin = Utils.findRequiredViewAsType(source, R.id.reg_are_lin, "field 'mRegAreaLin'", LinearLayout.class);
    target.mRegCarTypeTv = Utils.findRequiredViewAsType(source, R.id.reg_care_type_tv, "field 'mRegCarTypeTv'", TextView.class);
    target.mRegNumber = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'mRegNumber'", EditText.class);
    target.mRegExit = Utils.findRequiredViewAsType(source, R.id.reg_exit, "field 'mRegExit'", ImageView.class);
    target.mRegAreaTypeLin = Utils.findRequiredViewAsType(source, R.id.reg_care_type_lin, "field 'mRegAreaTypeLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserActivity target = this.target;
    // target is cleared before the fields so that a second unbind fails fast instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the activity from holding its views after destruction.
    target.mRegButton = null;
    target.mRegNameEt = null;
    target.mRegPhone = null;
    target.mRegAreaTv = null;
    target.mRegAreaLin = null;
    target.mRegCarTypeTv = null;
    target.mRegNumber = null;
    target.mRegExit = null;
    target.mRegAreaTypeLin = null;
  }
}
