// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/** The app's Weibo registration; sharing through the client app needs only the app key. */
public class AuthInfo {
    private final String mAppKey;

    /**
     * Keeps only the app key; the SDK's AuthInfo also keeps the redirect URL and the scope.
     */
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        mAppKey = appKey;
    }

    public String getAppKey() {
        return mAppKey;
    }
}
