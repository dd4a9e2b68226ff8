/*
 * Adds nothing of its own; the inherited DCloud WeChat payment callback activity supplies all
 * behavior.
 */
package org.lanlenex.driving.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
