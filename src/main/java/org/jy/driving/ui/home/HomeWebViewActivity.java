/*
 * Shows a web page in a WebView, with a loading bar and the page's title in the view whose id is
 * title. start() passes the address as the "url" extra. onCreate binds the views, reads that extra
 * and calls init, which configures the WebView and begins loading. Followed links load in the same
 * WebView, and a WebChromeClient subclass moves the progress bar and sets the title as pages load.
 * No presenter or MVP view is created for this screen.
 */
package org.jy.driving.ui.home;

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
import org.jy.driving.base.mvp.BaseMVPModel;
import org.jy.driving.base.mvp.BaseView;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;

public class HomeWebViewActivity extends BaseActivity {

    @BindView(R.id.home_webview)
    WebView homeWebview;
    @BindView(R.id.home_webview_bar)
    ProgressBar homeWebviewBar;


    private String url;

    private String title;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HomeWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("NewApi")
    private void init() {
        homeWebview.getSettings().setDomStorageEnabled(true);
        homeWebview.getSettings().setJavaScriptEnabled(true);
        homeWebview.getSettings().setSupportZoom(true);
        homeWebview.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check and the NewApi
        // suppression on init.
        if (Build.VERSION.SDK_INT >= 21) {
            homeWebview.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        homeWebview.loadUrl(url);

        WebChromeClient webViewClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String url) {
                super.onReceivedTitle(view, url);
                TextView textView = (TextView) findViewById(R.id.title);
                textView.setText(url);//设置网页标题
            }
        };
        homeWebview.setWebChromeClient(webViewClient);
        homeWebview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //重写WebViewClient，WebChromeClient内部类
        homeWebview.setWebChromeClient(new MyWebViewClient() {
        });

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
    public String getMyTitle() {
        return title;
    }

    @Override
    protected boolean needShowBackIcon() {
        return true;
    }

    @Override
    protected int getLeftDrawableResId() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_webview);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Read after binding and before init, which loads it. A missing extra gives null.
        url = getIntent().getStringExtra("url");
        init();
    }

    @Override
    public void onErrorCode(BaseMVPModel response) {
    }

    private class MyWebViewClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //显示加载进度
            homeWebviewBar.setProgress(newProgress);
            // Progress runs from 0 to 100. At 100 the bar is hidden, and nothing in this class
            // makes it visible again for later pages.
            if (newProgress == 100) {
                homeWebviewBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //应用程序是个浏览器并且处理页面的标题，设置自己的标题来代替
            //title一般就是网页的标题
            TextView tv = (TextView) findViewById(R.id.title);
            tv.setText(title);

        }
    }
}
