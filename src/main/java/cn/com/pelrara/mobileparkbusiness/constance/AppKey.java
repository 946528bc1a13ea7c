/*
 * Collects app-wide constants: string IDs and secrets for WX and QQ, plus a fixed int application
 * entry type.
 */
package cn.com.pelrara.mobileparkbusiness.constance;

public class AppKey {
    public final static String WX_APPID = "YOUR_WX_APP_ID";

    public final static String WX_APPSECRET = "YOUR_WX_APP_SECRET";

    public final static String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public final static String QQ_APP_SECRET = "YOUR_QQ_APP_SECRET";

    /**
     * 应用入口类型
     */
    public final static int APPOFFICALTYPE = 2;
}
