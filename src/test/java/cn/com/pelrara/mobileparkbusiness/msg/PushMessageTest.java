/*
 * Drives push messages end to end under Robolectric: each test logs in through AppTest helpers,
 * builds a message with push, starts MsgPushService with it, then idles the main looper until the
 * expected notification, toast, dialog or screen text appears. notification and notificationText
 * read the one notification posted under MsgNotification.NOTIFICATION_ID from the shadow
 * NotificationManager, so each push replaces what the previous one showed there. dialogSaying
 * scans the shown dialogs for an AlertDialog still showing a given message. Tests depend on the
 * logged-in session's park ID and on the login fixture's data.
 */
package cn.com.pelrara.mobileparkbusiness.msg;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.QRCodeImageActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages as Umeng hands them to MsgPushService, through CallbackReceiver and MsgProcessor
 * to the notification and the open screens.
 */
public class PushMessageTest extends AppTest {

    /** Umeng starts the app's push service with the message JSON as the extra "body". */
    private static void push(String type, JSONObject data) throws Exception {
        // The custom payload goes in as a serialized string rather than a nested object. The
        // msg_id is built from the type, so two pushes of one type share an ID, for example
        // msg-102.
        String custom = new JSONObject().put("MsgType", type).put("MsgData", data).toString();
        JSONObject body = new JSONObject().put("msg_id", "msg-" + type)
                .put("body", new JSONObject().put("custom", custom));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgPushService.class)
                .putExtra("body", body.toString());
        // This runs the service's onCreate and onStartCommand with flags 0 and start ID 1. Callers
        // then wait for the result with idleUntil instead of asserting at once.
        Robolectric.buildService(MsgPushService.class, intent).create().startCommand(0, 1);
    }

    private static Notification notification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This is null when nothing is posted under that ID, and notificationText passes that on
        // as null.
        return shadowOf(nm).getNotification(MsgNotification.NOTIFICATION_ID);
    }

    private static String notificationText() {
        Notification n = notification();
        // String.valueOf turns a missing text into the string "null", so a comparison against it
        // fails instead of throwing.
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The shown dialog with this message, or null. */
    private static AlertDialog dialogSaying(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs that were shown and later dismissed but are still in the
            // shown list. The message goes through String.valueOf, so a dialog without one
            // compares as "null".
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void cancelledAuthShowsNotificationAndDialogLeadingToBusinessManager() throws Exception {
        MainActivity main = loginWithPassword(OLD_PARK_USER, PASSWORD);
        // The old-park user's park is 201, the same park the first push names.
        assertEquals(201, BusinessConfig.getParkID());

        push("authMsg", new JSONObject().put("parkID", 201).put("state", 3)
                .put("parkName", "南山老街停车场").put("msg", "您在南山老街停车场的认证已被注销")
                .put("msgTime", "2024-05-01 09:00:00"));
        // The dialog is the wait condition, so the notification check below runs only after it has
        // appeared.
        idleUntil(() -> dialogSaying("您的认证已被注销，请重新选择") != null);

        // The text is parkName, a colon, msg, then a fixed suffix.
        assertEquals("南山老街停车场:您在南山老街停车场的认证已被注销.请点击查看.", notificationText());
        // Sending the PendingIntent records the start on the application's shadow, which shows
        // where a tap on the notification leads.
        notification().contentIntent.send();
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(MsgRouterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        click(dialogSaying("您的认证已被注销，请重新选择").getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(BusinessManagerActivity.class, follow(main).getClass());
        // Confirming the dialog clears the stored park to -1 and leads to BusinessManagerActivity.
        assertEquals(-1, BusinessConfig.getParkID());
    }

    @Test
    public void authMessagesOfAnotherParkOrApprovingOnlyNotify() throws Exception {
        loginWithPassword(OLD_PARK_USER, PASSWORD);

        // This is a revoked state, but for park 999 instead of the logged-in 201, so it only
        // updates the notification.
        push("authMsg", new JSONObject().put("parkID", 999).put("state", 3)
                .put("parkName", "别的停车场").put("msg", "认证已注销").put("msgTime", "2024-05-01 09:00:00"));
        idleUntil(() -> "别的停车场:认证已注销.请点击查看.".equals(notificationText()));
        push("authMsg", new JSONObject().put("parkID", 201).put("state", 2)
                .put("parkName", "南山老街停车场").put("msg", "认证已通过").put("msgTime", "2024-05-01 09:05:00"));
        idleUntil(() -> "南山老街停车场:认证已通过.请点击查看.".equals(notificationText()));
        // One more idle lets any queued dialog show before the test asserts that none did.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(dialogSaying("您的认证已被注销，请重新选择"));
        assertEquals(201, BusinessConfig.getParkID());
    }

    @Test
    public void newAuthStatesGiveTheirTextsAndARevokedOneTheDialog() throws Exception {
        loginWithPassword(NEW_PARK_USER, PASSWORD);
        JSONObject msg = new JSONObject().put("parkID", 101).put("businessID", 1001)
                .put("parkName", "星河湾停车场").put("msg", "认证状态变更").put("msgTime", "2024-05-01 09:00:00");

        // msg.put changes and returns the same object, so each push keeps the other fields and
        // only status is overwritten.
        push("102", msg.put("status", 2));
        idleUntil(() -> "星河湾停车场:你在星河湾停车场商家身份认证通过！.请点击查看.".equals(notificationText()));
        // After status 2 the dialog is absent; status 3 below brings it up.
        assertNull(dialogSaying("您的认证已被注销，请重新选择商户"));

        push("102", msg.put("status", 1));
        idleUntil(() -> "星河湾停车场:你在星河湾停车场商家身份认证为待认证状态！.请点击查看.".equals(notificationText()));

        push("102", msg.put("status", 3));
        idleUntil(() -> "星河湾停车场:你在星河湾停车场商家身份认证未通过！.请点击查看.".equals(notificationText()));
        assertNotNull(dialogSaying("您的认证已被注销，请重新选择商户"));
    }

    @Test
    public void couponSentAndScannedBackReachTheSendTab() throws Exception {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // The test waits for the account money to load before any push arrives.
        idleUntil(() -> ((TextView) main.findViewById(R.id.tv_account_money)).getText().length() > 0);

        push("parkDiscountMsg", new JSONObject().put("message", "已向浙A12345发放1小时免费券"));
        // Both coupon message types show the message field verbatim as a toast.
        idleUntil(() -> "已向浙A12345发放1小时免费券".equals(ShadowToast.getTextOfLatestToast()));

        push("scanDiscountMsg", new JSONObject().put("message", "车主已领取1小时免费券"));
        idleUntil(() -> "车主已领取1小时免费券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponScannedBackRefreshesTheQrScreen() throws Exception {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        idleUntil(() -> ((TextView) main.findViewById(R.id.tv_discount_remain)).getText().length() > 0);
        click(main.findViewById(R.id.rl_scan_qrcode));
        QRCodeImageActivity qr = follow(main);
        ImageView image = qr.findViewById(R.id.img_qrcode);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        // The current bitmap is kept so the refresh can be detected by object identity.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();

        push("101", new JSONObject().put("ticket", "t1").put("plate", "浙A12345"));
        idleUntil(() -> "优惠券已领取!".equals(ShadowToast.getTextOfLatestToast()));
        // This compares references, not pixels: the push must set a new Bitmap object on the
        // ImageView.
        idleUntil(() -> ((BitmapDrawable) image.getDrawable()).getBitmap() != shown);
        assertNotSame(shown, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void couponRefreshCountsTheSentCouponOnTheSendTab() throws Exception {
        MainActivity main = loginWithPassword(OLD_PARK_USER, PASSWORD);
        TextView remain = main.findViewById(R.id.tv_discount_remain);
        idleUntil(() -> "今日剩余20张".equals(remain.getText().toString()));

        push("sendCoupons", new JSONObject().put("couponID", 71).put("couponName", "老车场1小时券"));
        // A sendCoupons push takes the old-park screen's remaining count from 20 to 19.
        idleUntil(() -> "今日剩余19张".equals(remain.getText().toString()));
    }
}
