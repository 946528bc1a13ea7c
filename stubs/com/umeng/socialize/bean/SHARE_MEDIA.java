// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve:
// the sign-in platforms the app offers.
package com.umeng.socialize.bean;

/**
 * 第三方登录平台
 */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    SINA
}
