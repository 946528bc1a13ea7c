package cn.com.pelrara.mobileparkbusiness.newpark.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppOrder;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.common.utils.WeChatPayUtil;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.wxapi.WXPayEntryActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the buy, recharge and order-record tests share: reading and choosing on the screens, and
 * the WeChat app's side of a payment.
 */
public final class PayScreens {

    private PayScreens() {
    }

    /**
     * Logs in as the new park's shop owner, who has already granted the app the permissions the
     * main screen asks for, and returns the main screen.
     */
    public static NewMainActivity logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return AppTest.loginWithPassword("13800000001", "123456");
    }

    /** Chooses the coupon of that name in a coupon spinner, as the user does in its list. */
    public static void choose(Spinner spinner, String discountName) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (discountName.equals(((Discount) adapter.getItem(i)).getDiscountName())) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no coupon " + discountName);
    }

    /** Makes the WeChat app look installed, as PelraraApplication.isWeixinAvilible checks it. */
    public static void installWeChat() {
        forgetWeChatApi();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Back to no WeChat answer set and no WeChat API made by an earlier test. */
    public static void resetWeChat() {
        WXAPIFactory.resetTest();
        forgetWeChatApi();
    }

    /**
     * WeChatPayUtil keeps the API it made for the app's life; a test's app is new, so the API made
     * for an earlier test's app is dropped.
     */
    private static void forgetWeChatApi() {
        try {
            Field api = WeChatPayUtil.class.getDeclaredField("wxApi");
            api.setAccessible(true);
            api.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** WeChat comes back to the app: starts the entry activity WeChat's answer names. */
    public static void returnFromWeChat() {
        final Intent[] answer = new Intent[1];
        AppTest.idleUntil(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper (the screens' delayed steps). */
    public static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The rows an order list shows, each as "type|amount|status|pay type". */
    public static List<String> orderRows(Activity orders) {
        ListView list = orders.findViewById(R.id.xlv);
        Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (!(adapter.getItem(i) instanceof AppOrder)) {
                continue;
            }
            View row = adapter.getView(i, null, list);
            rows.add(AppTest.text(row, R.id.tv_type) + "|" + AppTest.text(row, R.id.tv_order_money) + "|"
                    + AppTest.text(row, R.id.tv_status) + "|" + AppTest.text(row, R.id.tv_pay_type));
        }
        return rows;
    }
}
