/*
 * Lazily creates one shared WeChat IWXAPI for the whole application, built from the application
 * context and the configured WeChat Pay app id.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付工具类
 */
public class WeChatPayUtil {

    @Nullable
    private static IWXAPI wxApi;


    /**
     * 获取微信支付api对象
     *
     * @return 微信支付API对象
     */
    @Nullable
    public static IWXAPI getInstance() {
        if (null == wxApi) {
            // The app id is read only on first use, and later calls reuse the cached object.
            String appId = BusinessConfig.getBusinessInfo().getWxpayBusinessAccountID();
            wxApi = WXAPIFactory.createWXAPI(PelraraApplication.getInstance(), appId);
        }
        return wxApi;
    }
}
