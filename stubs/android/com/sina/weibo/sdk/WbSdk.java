// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {
    /** The Weibo client app, which does the sharing. */
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    private static AuthInfo sAuthInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }

    /** The app key and redirect given to install, or null before it. */
    public static AuthInfo getAuthInfo() {
        return sAuthInfo;
    }

    /** Whether the Weibo client is installed on the device. */
    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
