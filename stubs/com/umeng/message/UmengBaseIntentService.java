// Stand-in for the Umeng push SDK (com.umeng.message), which Maven Central does not serve: the
// base of the app's push-message service. Each Intent started at the service reaches onMessage on
// the service's worker thread; the message JSON is the Intent's extra "body".
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    /**
     * 收到一条推送消息
     */
    protected void onMessage(Context context, Intent intent) {
    }
}
