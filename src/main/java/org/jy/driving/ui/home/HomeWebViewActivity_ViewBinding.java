/*
 * Fills HomeWebViewActivity's WebView and ProgressBar fields from views found by id, throwing if
 * either is missing or of another type. The one-argument constructor searches the activity
 * window's decor view. unbind sets both fields back to null.
 */
package org.jy.driving.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class HomeWebViewActivity_ViewBinding implements Unbinder {
  private HomeWebViewActivity target;

  @UiThread
  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWebViewActivity_ViewBinding(HomeWebViewActivity target, View source) {
    this.target = target;

    target.homeWebview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'homeWebview'", WebView.class);
    target.homeWebviewBar = Utils.findRequiredViewAsType(source, R.id.home_webview_bar, "field 'homeWebviewBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWebViewActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeWebview = null;
    target.homeWebviewBar = null;
  }
}
