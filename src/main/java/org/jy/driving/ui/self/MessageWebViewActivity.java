/*
 * Opens a screen that renders an HTML fragment, passed in the starting intent, inside a WebView
 * with a progress bar and a title view. start packs the title and body as extras; onCreate binds
 * the views, keeps the title for getMyTitle and hands the body to init. init configures the
 * WebView, wraps the fragment through WebUtil and loads it. A chrome client then drives the
 * progress bar and writes each page title into the title view, while followed links load in the
 * same WebView.
 */
package org.jy.driving.ui.self;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.IBaseView;
import org.jy.driving.util.WebUtil;

public class MessageWebViewActivity extends BaseActivity {

    /**
     * Extra keys shared by start and onCreate; if either side used other strings, onCreate would
     * read null extras.
     */
    private static final String titleFlag = "Web_Title";
    private static final String remarkFlag = "Web_Remark";

    public static void start(Context context, String title, String remark) {
        Intent intent = new Intent(context, MessageWebViewActivity.class);
        intent.putExtra(titleFlag, title);
        intent.putExtra(remarkFlag, remark);
        context.startActivity(intent);
    }

    @BindView(R.id.home_webview_bar)
    ProgressBar mWebviewBar;
    @BindView(R.id.home_webview)
    WebView mWebview;

    @SuppressLint("SetJavaScriptEnabled")
    private void init(String intro) {
        mWebview.getSettings().setDomStorageEnabled(true);
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);

        mWebview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop (API 21), hence the version check.
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        String wrapHtml = WebUtil.getHtmlDataCommon(intro);
        // The page is loaded as data rather than from a URL, so its body comes only from the
        // intent extra.
        mWebview.loadDataWithBaseURL(null, wrapHtml, "text/html", "UTF-8", null);

        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebview.setWebChromeClient(wvcc);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every followed link loads in this same WebView; returning true tells the WebView
                // the load was handled here.
                view.loadUrl(url);

                return true;
            }
        });

        // This call replaces the chrome client set above, so only MyWebViewClient receives the
        // progress and title callbacks.
        mWebview.setWebChromeClient(new MyWebViewClient());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_webview);

        ButterKnife.bind(this);
        // Layout and bindings come before super.onCreate, so the bound fields are already set when
        // the base onCreate runs.
        super.onCreate(savedInstanceState);

        title = getIntent().getStringExtra(titleFlag);

        init(getIntent().getStringExtra(remarkFlag));
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public IBaseView createViewer() {
        return null;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    private class MyWebViewClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mWebviewBar.setProgress(newProgress);
            // At 100 the bar is set GONE, and no code here shows it again.
            if (newProgress == 100) {
                mWebviewBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title view is looked up by id on each callback, and the page's title replaces
            // whatever text it held.
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText(title);
        }

    }

    /**
     * Holds "" until onCreate reads the extra, so getMyTitle returns "" if it is called before
     * that point.
     */
    private String title = "";

    @Override
    public String getMyTitle() {
        return title;
    }

}
