/*
 * Connects FastApplyActivity's form fields to their layout views. Clicks on the get-code text and
 * on the submit button both go to the activity's single onViewClicked, which tells them apart by
 * view id. The constructor must run before the activity reads any field. unbind, allowed only
 * once, nulls the fields and removes both click listeners through the two views it kept.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class FastApplyActivity_ViewBinding implements Unbinder {
  private FastApplyActivity target;

  /**
   * Both click views are held so that unbind can detach the listeners set on them.
   */
  private View applyCodeGetView;

  private View applySubmitView;

  @UiThread
  public FastApplyActivity_ViewBinding(FastApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastApplyActivity_ViewBinding(final FastApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mApplyName = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'mApplyName'", EditText.class);
    target.mApplySchool = Utils.findRequiredViewAsType(source, R.id.apply_school, "field 'mApplySchool'", EditText.class);
    target.mApplyPhone = Utils.findRequiredViewAsType(source, R.id.apply_phone, "field 'mApplyPhone'", EditText.class);
    target.mApplyCode = Utils.findRequiredViewAsType(source, R.id.apply_code, "field 'mApplyCode'", EditText.class);
    // Fetched untyped first because the same view becomes both the field and the click source. The
    // description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.apply_code_get, "field 'mApplyCodeGet' and method 'onViewClicked'");
    target.mApplyCodeGet = Utils.castView(view, R.id.apply_code_get, "field 'mApplyCodeGet'", TextView.class);
    applyCodeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_submit, "field 'mApplySubmit' and method 'onViewClicked'");
    target.mApplySubmit = Utils.castView(view, R.id.apply_submit, "field 'mApplySubmit'", Button.class);
    applySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mApplyCodeLl = Utils.findRequiredViewAsType(source, R.id.apply_code_ll, "field 'mApplyCodeLl'", LinearLayout.class);
    // There is no cast here because the field is a plain View, so any view type under this id is
    // accepted.
    target.mApplyCodeUnderline = Utils.findRequiredView(source, R.id.apply_code_underline, "field 'mApplyCodeUnderline'");
    target.mApplySuccessImg = Utils.findRequiredViewAsType(source, R.id.apply_success_img, "field 'mApplySuccessImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastApplyActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyName = null;
    target.mApplySchool = null;
    target.mApplyPhone = null;
    target.mApplyCode = null;
    target.mApplyCodeGet = null;
    target.mApplySubmit = null;
    target.mApplyCodeLl = null;
    target.mApplyCodeUnderline = null;
    target.mApplySuccessImg = null;

    applyCodeGetView.setOnClickListener(null);
    applyCodeGetView = null;
    applySubmitView.setOnClickListener(null);
    applySubmitView = null;
  }
}
