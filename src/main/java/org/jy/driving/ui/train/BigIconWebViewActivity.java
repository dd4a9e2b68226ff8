/*
 * Shows an HTML fragment, passed in as text rather than a URL, in a full-screen WebView with a
 * load progress bar. Callers use start() to put a title and the remark text into the intent.
 * onCreate binds the views, reads the title for the toolbar and hands the remark to init(), which
 * sets up the WebView and loads the markup. Links tapped in the page load in the same WebView, and
 * the chrome client keeps the progress bar and the title view in step with loading.
 */
package org.jy.driving.ui.train;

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
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.WebUtil;

/**
 * 查看大图标用的web
 */

public class BigIconWebViewActivity extends BaseActivity {


    /**
     * Intent extra keys shared by start() and onCreate(); both sides must use the same strings.
     */
    private static final String titleFlag = "Web_Title";
    private static final String remarkFlag = "Web_Remark";

    /**
     * Toolbar title read from the intent in onCreate and returned by getMyTitle.
     */
    private String title = "";

    @BindView(R.id.home_webview)
    WebView mWebview;
    @BindView(R.id.home_webview_bar)
    ProgressBar mWebviewBar;

    @SuppressLint("NewApi")
    private void init(String remark) {
        mWebview.getSettings().setDomStorageEnabled(true);           // 启用DOM存储
        WebSettings webSettings = mWebview.getSettings();
        //如果访问的页面中要与Javascript交互,则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The base URL makes relative paths in the markup, such as image sources, resolve against
        // the app's assets/webp folder.
        String data = WebUtil.getHtmlData(remark);
        mWebview.loadDataWithBaseURL("file:///android_asset/webp/", data, "text/html", "UTF-8", null);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        mWebview.setWebChromeClient(wvcc);
        //使用WebView加载显示url
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the URL here and returning true keeps tapped links inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.setWebChromeClient(new MyWebViewClient());

    }

    /**
     * Despite its name this is a WebChromeClient. It moves the progress bar as loading runs from 0
     * to 100, hides the bar once it reaches 100, and copies each page title into the title view.
     */
    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mWebviewBar.setProgress(newProgress);

            if (newProgress == 100) {
                mWebviewBar.setVisibility(View.GONE);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title view is looked up on each title event because the activity keeps no bound
            // field for it.
            TextView tvTitle = (TextView) findViewById(R.id.title);
            tvTitle.setText(title);

        }
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    public String getMyTitle() {
        return title;
    }

    /**
     * Entry point for callers; remark is the HTML body text, not a URL.
     */
    public static void start(Context context, String title, String remark) {
        Intent intent = new Intent(context, BigIconWebViewActivity.class);
        intent.putExtra(titleFlag, title);
        intent.putExtra(remarkFlag, remark);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createViewer() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up mWebview and mWebviewBar
        // in it, and init() then uses those fields.
        setContentView(R.layout.home_webview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra(titleFlag);
        init(getIntent().getStringExtra(remarkFlag));

    }
}
