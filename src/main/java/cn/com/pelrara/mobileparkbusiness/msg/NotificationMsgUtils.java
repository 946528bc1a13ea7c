/*
 * Static helpers that post and clear message notifications through the application instance. They
 * keep MsgNotification.unRead as a shared counter of notifications shown since the last cancel.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.app.NotificationManager;
import android.content.Context;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;

/**
 * 消息通知的工具类
 */
public class NotificationMsgUtils {
    /**
     * 显示消息通知
     * 
     * @param item
     *            消息
     */
    public static void showProjNotification(ServiceItemBO item) {
        if (null != item) {
            // The counter is raised before show is called, so show sees the incremented value. A
            // null item leaves the counter untouched.
            MsgNotification.unRead++;
            MsgNotification msgNotify = new MsgNotification();
            msgNotify.show(PelraraApplication.getInstance().getApplicationContext(), item);
        }
    }

    /**
     * 取消消息通知
     */
    public static void cancelProjNotification(int id) {
        // The count resets to zero whichever id is cancelled.
        MsgNotification.unRead = 0;
        NotificationManager mNotificationManager = (NotificationManager) PelraraApplication
                .getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(id);
    }

}
