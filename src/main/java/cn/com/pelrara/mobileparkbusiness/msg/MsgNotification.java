/*
 * Posts one status-bar notification for a ServiceItemBO. The title is the app name and the text is
 * the message title and content, and tapping it opens MsgRouterActivity with the item as the "msg"
 * extra.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.ServiceItemBO;

/**
 * Function：消息在底部状态栏显示工具类
 */
public class MsgNotification {
    /**
     * This is a shared static counter. show does nothing while it is 0, so callers must set it to
     * a non-zero value before a notification can appear.
     */
    public static int unRead;
    /**
     * The same constant serves as both the notification ID and the PendingIntent request code, so
     * each new notification replaces the one shown before it.
     */
    public static final int NOTIFICATION_ID= 20150524;

    public synchronized void show(Context context, ServiceItemBO info) {
        if (unRead== 0||info==null) {
            return;
        }
        Spanned title = Html.fromHtml(context.getString(R.string.mobileparkbusiness_name));
        // Both strings go through Html.fromHtml, so any HTML markup in the message title or
        // content is rendered rather than shown as text.
        Spanned content = Html.fromHtml(info.getMsgTitle()+":"+info.getMsgContent()+".请点击查看.");
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MsgRouterActivity.class);
        intent.putExtra("msg", info);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT combined with the fixed request code means the extras in the pending
        // intent are replaced with the newest message each time.
        PendingIntent pi = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification=new Notification.Builder(context)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())// 设置该通知发生的时间
                .build();
        // These flags are set after build(), directly on the Notification fields, to turn on the
        // LED blink. FLAG_AUTO_CANCEL repeats setAutoCancel(true).
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.ledARGB = 0xFFAA0000;
        notification.ledOffMS = 3000;   // 熄灭时间，毫秒
        notification.ledOnMS = 500;    // 亮灯时间，毫秒
        mNM.notify(NOTIFICATION_ID, notification);
    }
}
