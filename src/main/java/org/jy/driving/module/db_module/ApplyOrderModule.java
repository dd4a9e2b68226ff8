/*
 * Fields match the reply's keys one to one and are only read back. Being Serializable lets the
 * whole bean travel as an Intent extra.
 */
package org.jy.driving.module.db_module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：报名订单的微信支付参数bean，整个传给 WXPayEntryActivity 发起支付
 */
public class ApplyOrderModule extends CommonModule implements Serializable {

    /**
     * appid : 微信应用ID
     * partnerid : 商户号
     * prepayid : 预支付交易会话ID
     * package : Sign=WXPay
     * noncestr : 随机字符串
     * timestamp : 时间戳(秒)
     * sign : 签名
     */

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so Gson maps the reply's "package" key onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Kept as a string, not a number, so it is handed on exactly as the server formatted it.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
