// Stand-in for the Weibo share SDK 4.x (com.sina.weibo.sdk): only the members this app calls.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
