package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.content.Intent;
import android.os.Looper;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.oldpark.OldParkTestBase;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupon QR screen the send tab opens (OldQRCodeImageActivity) */
public class OldQRCodeImageTest extends OldParkTestBase {

    @Test
    public void showsTheServersCouponCodeAndRefreshesIt() throws Exception {
        MainActivity main = openOldMain();
        click(main.findViewById(R.id.rl_scan_qrcode));
        final OldQRCodeImageActivity qr = follow(main);
        assertEquals("老车场1小时券", text(qr, R.id.tv_coupon_type));

        idleUntil(() -> shownCode(qr) != null);
        settle(qr);
        String first = shownCode(qr);
        assertTrue(first, first.startsWith(server.baseUrl() + "/MobileServer/public/discount/receive?ticket="));

        // a tap fetches a new one-use code
        final String[] before = {shownCode(qr)};
        click(qr.findViewById(R.id.img_qrcode));
        idleUntil(() -> !before[0].equals(shownCode(qr)));

        // so does the notice that a customer took the coupon
        before[0] = shownCode(qr);
        qr.sendBroadcast(new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_SCAN_COUNPON_BACK").putExtra("message", "停车券已被领取"));
        idleUntil(() -> !before[0].equals(shownCode(qr)));
        assertEquals("停车券已被领取", latestToast());
        assertNotEquals(first, shownCode(qr));

        click(qr.findViewById(R.id.img_close));
        assertTrue(qr.isFinishing());
    }

    /** Waits until the fetches the screen makes as it opens (at once and from its timers) are in */
    private static void settle(OldQRCodeImageActivity qr) throws Exception {
        String code = shownCode(qr);
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 10000;
        while (System.currentTimeMillis() - stableSince < 1000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (!code.equals(shownCode(qr))) {
                code = shownCode(qr);
                stableSince = System.currentTimeMillis();
            }
        }
    }

    /** The text of the QR code the screen shows, or null */
    private static String shownCode(OldQRCodeImageActivity qr) {
        return decode(qr.findViewById(R.id.img_qrcode));
    }
}
