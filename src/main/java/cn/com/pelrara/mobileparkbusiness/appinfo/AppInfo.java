/*
 * Holds the merchant app's WeChat app ID from the app-info reply, exposed both as a public field
 * and through accessors.
 */
package cn.com.pelrara.mobileparkbusiness.appinfo;

/**
 * Description: App信息（目前添加了商户app的id）
 */
public class AppInfo {

    /**
     * 商户端app的微信appID
     */
    public String wxpayBusinessAppID;

    public String getWxpayBusinessAppID() {
        return wxpayBusinessAppID;
    }

    public void setWxpayBusinessAppID(String wxpayBusinessAppID) {
        this.wxpayBusinessAppID = wxpayBusinessAppID;
    }
}
