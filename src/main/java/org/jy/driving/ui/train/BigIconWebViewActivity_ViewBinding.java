/*
 * Connects BigIconWebViewActivity's two view fields to views found by id, and releases them again.
 * The one-argument constructor searches the activity's decor view. unbind clears the fields and
 * may run only once; a second call throws IllegalStateException.
 */
package org.jy.driving.ui.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class BigIconWebViewActivity_ViewBinding implements Unbinder {
  private BigIconWebViewActivity target;

  @UiThread
  public BigIconWebViewActivity_ViewBinding(BigIconWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigIconWebViewActivity_ViewBinding(BigIconWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'mWebview'", WebView.class);
    target.mWebviewBar = Utils.findRequiredViewAsType(source, R.id.home_webview_bar, "field 'mWebviewBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigIconWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
    target.mWebviewBar = null;
  }
}
