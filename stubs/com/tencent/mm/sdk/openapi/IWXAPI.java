// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which Maven Central does not serve: the API
// object that WXAPIFactory makes.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /**
     * Reads an answer WeChat sent to the app's entry activity and hands it to the handler;
     * false when the intent carries none.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
