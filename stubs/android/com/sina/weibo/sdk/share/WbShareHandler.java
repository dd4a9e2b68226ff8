// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;

/**
 * Sends a post to the Weibo client app. The client answers by starting the sharing activity again
 * with EXTRA_RESULT (a RESULT_* value), which doResultIntent reports to the callback. When no client
 * can take the post, the sharing activity (if it is a WbShareCallback) is told at once that it failed.
 */
public class WbShareHandler {
    public static final String EXTRA_RESULT = "com.sina.weibo.sdk.share.RESULT";
    public static final String EXTRA_APP_KEY = "com.sina.weibo.sdk.share.APP_KEY";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    private final Activity mActivity;
    private AuthInfo mAuthInfo;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    /** Takes the app registration given to WbSdk.install. */
    public void registerApp() {
        mAuthInfo = WbSdk.getAuthInfo();
    }

    /** {@code onlyClient}: share through the client app only (there is no other way here). */
    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WbSdk.WEIBO_PACKAGE);
        intent.setType(message.imageObject != null && message.imageObject.bitmap != null ? "image/*" : "text/plain");
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
            intent.putExtra(Intent.EXTRA_SUBJECT, message.textObject.title);
        }
        if (message.imageObject != null && message.imageObject.bitmap != null) {
            intent.putExtra("android.intent.extra.bitmap", message.imageObject.bitmap);
        }
        if (mAuthInfo != null) {
            intent.putExtra(EXTRA_APP_KEY, mAuthInfo.getAppKey());
        }
        if (WbSdk.isWbInstall(mActivity) && intent.resolveActivity(mActivity.getPackageManager()) != null) {
            try {
                mActivity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // reported as a failure below
            }
        }
        if (mActivity instanceof WbShareCallback) {
            ((WbShareCallback) mActivity).onWbShareFail();
        }
    }

    /** Reports the client's answer carried by {@code intent}; an intent without one is left alone. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
