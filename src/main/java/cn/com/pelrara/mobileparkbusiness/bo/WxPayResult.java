/*
 * Serializable result of placing a WeChat Pay order: app id, merchant id, prepay id, nonce,
 * timestamp, package value and signature, all kept as strings.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 微信支付下单结果
 */
public class WxPayResult implements Serializable {
    private String appID;
    private String mchID;
    private String prepayID;
    private String noncestr;
    /**
     * The timestamp is text, not a number, and is kept exactly as received.
     */
    private String timestamp;
    /**
     * Named packageValue because package is a Java keyword.
     */
    private String packageValue;
    /**
     * The signature is stored as received; this class does not compute or check it.
     */
    private String sign;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getMchID() {
        return mchID;
    }

    public void setMchID(String mchID) {
        this.mchID = mchID;
    }

    public String getPrepayID() {
        return prepayID;
    }

    public void setPrepayID(String prepayID) {
        this.prepayID = prepayID;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
