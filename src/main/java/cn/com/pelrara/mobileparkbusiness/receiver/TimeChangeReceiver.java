/*
 * Calls PelraraApplication.getSysTime each time a date or time change broadcast arrives; the
 * receiver keeps no state of its own.
 */
package cn.com.pelrara.mobileparkbusiness.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;

/**
 * 时间和日期发生修改的广播
 */
public class TimeChangeReceiver extends BroadcastReceiver {
    public TimeChangeReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PelraraApplication.getSysTime();
    }
}
