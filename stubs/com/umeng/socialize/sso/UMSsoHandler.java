// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve:
// the common part of the platform handlers (QQ, WeChat) that must be added before signing in.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台配置；addToSocialSDK 之后该平台才能授权
 */
public abstract class UMSsoHandler {

    private static final Map<SHARE_MEDIA, UMSsoHandler> ADDED = new HashMap<>();

    private final SHARE_MEDIA platform;

    protected UMSsoHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public void addToSocialSDK() {
        synchronized (ADDED) {
            ADDED.put(platform, this);
        }
    }

    /**
     * 已添加的平台配置，未添加时为 null
     */
    public static UMSsoHandler getAddedHandler(SHARE_MEDIA platform) {
        synchronized (ADDED) {
            return ADDED.get(platform);
        }
    }
}
