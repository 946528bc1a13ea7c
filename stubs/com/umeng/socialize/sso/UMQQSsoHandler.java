// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve:
// the QQ platform configuration.
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(SHARE_MEDIA.QQ);
    }
}
