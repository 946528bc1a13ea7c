package cn.com.pelrara.mobileparkbusiness.oldpark;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the old-park tests: the old-park user (13800000002, park 201) logs in and reaches the
 * old main screen, whose send tab has loaded its account and coupon types.
 */
public abstract class OldParkTestBase extends AppTest {

    protected MainActivity openOldMain() {
        final MainActivity main = loginWithPassword(OLD_PARK_USER, PASSWORD);
        idleUntil(() -> ((Spinner) main.findViewById(R.id.spn_discount_name)).getAdapter() != null
                && text(main, R.id.tv_discount_remain).length() > 0);
        ShadowToast.reset();
        return main;
    }

    /** Taps the plate keyboard's keys, in order */
    public static void typeKeys(Activity activity, String... keys) {
        ViewGroup keyboard = (ViewGroup) activity.findViewById(R.id.ll_keyboard);
        for (String key : keys) {
            Button button = findKey(keyboard, key);
            assertNotNull("no key " + key, button);
            assertTrue("key " + key + " is disabled", button.isEnabled());
            click(button);
        }
    }

    /** The key as the keyboard shows it now (null when the board has none) */
    public static Button key(Activity activity, String key) {
        return findKey(activity.findViewById(R.id.ll_keyboard), key);
    }

    /** Sends count coupons of the coupon type at couponIndex to the plate typed on the keyboard */
    public static void sendCoupons(MainActivity main, int couponIndex, int count, String... plateKeys) {
        Spinner coupons = (Spinner) main.findViewById(R.id.spn_discount_name);
        if (coupons.getSelectedItemPosition() != couponIndex) {
            coupons.setSelection(couponIndex);
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(main.findViewById(R.id.tv_plate1));
        typeKeys(main, plateKeys);
        ((EditText) main.findViewById(R.id.et_send_num)).setText(String.valueOf(count));
        final int toasts = ShadowToast.shownToastCount();
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> ShadowToast.shownToastCount() > toasts && "停车券发放申请成功。".equals(latestToast()));
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
