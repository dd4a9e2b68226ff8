/*
 * Binds MessageWebViewActivity's progress bar and WebView from a view tree, then nulls them again
 * on unbind.
 */
package org.jy.driving.ui.self;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class MessageWebViewActivity_ViewBinding implements Unbinder {
    private MessageWebViewActivity target;

    @UiThread
    public MessageWebViewActivity_ViewBinding(MessageWebViewActivity target) {
        // Searches the window's decor view, so the content view has to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageWebViewActivity_ViewBinding(MessageWebViewActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws here, with the quoted field name in the message.
        target.mWebviewBar = Utils.findRequiredViewAsType(source, R.id.home_webview_bar, "field 'mWebviewBar'", ProgressBar.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'mWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageWebViewActivity target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebviewBar = null;
        target.mWebview = null;
    }
}
