/*
 * Declares no members, so all behavior is inherited unchanged from the DCloud WeChat OAuth
 * callback activity.
 */
package org.lanlenex.driving.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
