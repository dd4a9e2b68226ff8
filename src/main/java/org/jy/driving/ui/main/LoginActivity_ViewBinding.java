/*
 * Binds LoginActivity's scroll view, exit icon, register text, phone and code inputs with their
 * layouts, the get-code text and the login button. Only the exit icon, get-code text and login
 * button get click listeners, and all three call onViewClicked. The binding keeps its own
 * references to those three views so unbind can remove their listeners after the activity's fields
 * are nulled. Unbind may run only once.
 */
package org.jy.driving.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

/**
 * Binds LoginActivity's views and routes the exit, get-code and login clicks to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;
  /**
   * Separate copies of the clickable views, because unbind nulls the target's fields before it
   * detaches the listeners.
   */
  private View loginExitView;
  private View loginGetCodeView;
  private View loginBtnView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the decor view of the activity's window, so the login layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;
    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // class. Fields bound before the failing one stay set.
    target.mLoginNestedSV = Utils.findRequiredViewAsType(source, R.id.login_NestedSV, "field 'mLoginNestedSV'", NestedScrollView.class);
    // The clickable views are first found as plain Views so the same object can be cast for the
    // field and then receive a listener.
    view = Utils.findRequiredView(source, R.id.login_exit, "field 'mLoginExit' and method 'onViewClicked'");
    target.mLoginExit = Utils.castView(view, R.id.login_exit, "field 'mLoginExit'", ImageView.class);
    loginExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The register text gets no listener here, so its clicks are handled only by code outside this
    // binding.
    target.mRegTv = Utils.findRequiredViewAsType(source, R.id.reg_tv, "field 'mRegTv'", TextView.class);
    target.mLoginPhoto = Utils.findRequiredViewAsType(source, R.id.login_photo, "field 'mLoginPhoto'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'mLoginGetCode' and method 'onViewClicked'");
    target.mLoginGetCode = Utils.castView(view, R.id.login_get_code, "field 'mLoginGetCode'", TextView.class);
    loginGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginPhotoLayout = Utils.findRequiredViewAsType(source, R.id.login_photo_layout, "field 'mLoginPhotoLayout'", TextInputLayout.class);
    target.mLoginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mLoginCode'", EditText.class);
    target.mLoginCodeLayout = Utils.findRequiredViewAsType(source, R.id.login_code_layout, "field 'mLoginCodeLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    loginBtnView = view;
    // The debouncing listener drops a second tap that arrives before its posted reset runs, so a
    // double tap on login calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler, so onViewClicked must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing this.target next makes a second unbind throw instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginNestedSV = null;
    target.mLoginExit = null;
    target.mRegTv = null;
    target.mLoginPhoto = null;
    target.mLoginGetCode = null;
    target.mLoginPhotoLayout = null;
    target.mLoginCode = null;
    target.mLoginCodeLayout = null;
    target.mLoginBtn = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    loginExitView.setOnClickListener(null);
    loginExitView = null;
    loginGetCodeView.setOnClickListener(null);
    loginGetCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
