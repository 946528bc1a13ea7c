/*
 * Starts the push service when its broadcast arrives, but only if UserConfig reports a logged-in
 * user, so a signed-out user gets no push connection.
 */
package cn.com.pelrara.mobileparkbusiness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

public class StartupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (UserConfig.isLogin()) {
            PelraraApplication.getInstance().startPushService();
        }
    }

}
