// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve:
// the sign-in service. A platform answers with the account a test gave it through
// UMServiceFactory.setTestAccount; without one the user is not authorised (onCancel).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static final int STATUS_OK = 200;
    private static final int STATUS_NOT_AUTHORISED = -101;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UMSocialService() {
    }

    /**
     * 授权。结果在主线程上回调，如同从平台的授权页面返回。
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                // QQ and WeChat need their handler (AppId) added first; Sina is built in.
                if (platform != SHARE_MEDIA.SINA && UMSsoHandler.getAddedHandler(platform) == null) {
                    listener.onError(new SocializeException(platform + " 平台未配置"), platform);
                    return;
                }
                Bundle account = UMServiceFactory.getTestAccount(platform);
                if (account == null) {
                    listener.onCancel(platform);
                } else {
                    listener.onComplete(account, platform);
                }
            }
        });
    }

    /**
     * 取平台用户信息：已有账号时 status 为 200，info 为账号的各项
     */
    public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                Bundle account = UMServiceFactory.getTestAccount(platform);
                if (account == null) {
                    listener.onComplete(STATUS_NOT_AUTHORISED, null);
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                for (String key : account.keySet()) {
                    info.put(key, account.get(key));
                }
                listener.onComplete(STATUS_OK, info);
            }
        });
    }
}
