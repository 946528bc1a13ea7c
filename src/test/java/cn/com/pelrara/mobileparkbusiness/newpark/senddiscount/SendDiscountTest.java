/*
 * Drives the main screen's coupon send tab against the test server. A test chooses a coupon, types
 * a plate on the tab's own plate keyboard, and sends to one car, to a batch of plates picked on a
 * separate screen, by a QR code the driver scans, or to plates read by the scanner from a
 * customer's code. Every test starts with openSendTab, which logs in, answers the start-up
 * permission request and waits for the coupon stock; the helpers read the tab's view kept in a
 * field. Effects on the server are checked through the stock and account the tab reloads, and
 * through server.carExits, which gives the fee left when a car leaves.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply.BusinessIssueActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CaptureActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CreateQRImage;
import cn.com.pelrara.mobileparkbusiness.common.utils.DES;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend.BatchSendDiscountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendDiscountTest extends AppTest {

    /**
     * Set by openSendTab; the tests inspect the activities this screen starts and feed results
     * back to it.
     */
    private NewMainActivity main;
    /** The send tab's view */
    private View tab;

    /** Logs in as the new-park user and waits for the send tab's first coupon and its stock. */
    private void openSendTab() {
        main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // the user answers the permissions the main screen asks for at start
        answerPermissionRequest(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_DENIED);
        // The send tab's fragment is registered under its class name as tag.
        tab = main.getSupportFragmentManager().findFragmentByTag(SendDiscountFragment.class.getName()).getView();
        // 20 is the first coupon's remaining stock; the send button must also be enabled before a
        // test acts.
        idleUntil(() -> "20".equals(text(R.id.tv_discount_remain)) && tab.findViewById(R.id.btn_send).isEnabled());
    }

    /** Answers, as the system would, the main screen's request that asks for the permission. */
    private void answerPermissionRequest(String permission, int result) {
        ShadowActivity.IntentForResult ask;
        String[] names;
        // Passes over started activities until it reaches the permission request that names the
        // wanted permission; each request is a started-for-result intent whose extra lists the
        // names asked for. If no such request was started, ask becomes null and the test fails
        // with an exception.
        do {
            ask = shadowOf(main).getNextStartedActivityForResult();
            names = ask.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        } while (names == null || !Arrays.asList(names).contains(permission));
        // Every name in the request gets the same result. Granted names are also granted in the
        // application, so later checks find them held without asking again, which the scan test
        // relies on.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The answer carries the names and results arrays under the framework's own keys, as the
        // system's permission dialog would return them.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads from the send tab's view, so openSendTab must have run first.
     */
    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void chooseCoupon(int position, String remain) {
        ((Spinner) tab.findViewById(R.id.spn_discount_name)).setSelection(position);
        // Setting the selection does not update the tab at once: each check moves the looper on 20
        // ms until the chosen coupon's stock shows and sending is enabled again.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return remain.equals(text(R.id.tv_discount_remain)) && tab.findViewById(R.id.btn_send).isEnabled();
        });
    }

    /** Presses the keys of the plate keyboard, starting on the given plate cell. */
    private void typePlate(int cell, String... keys) {
        // Clicking a cell moves input to it, and each key then fills the next cell in turn.
        tab.findViewById(cell).performClick();
        for (String k : keys) {
            Button key = findKey(tab.findViewById(R.id.ll_keyboard), k);
            // A missing or disabled key fails with the key's name, so a key the keyboard locks for
            // that cell shows up here.
            assertTrue("key " + k, key != null && key.isEnabled());
            key.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitAnswers();
    }

    /** The message of the dialog on screen, leaving out progress dialogs */
    private static String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // A progress dialog is also an AlertDialog, so it is left out; null means no message
        // dialog is showing.
        return d == null || !d.isShowing() || d instanceof ProgressDialog ? null : shadowOf(d).getMessage().toString();
    }

    private static void pressDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitDialog(String message) {
        // Compares against the latest message dialog on every check, so a dialog shown earlier
        // with another message does not end the wait.
        idleUntil(() -> message.equals(dialogMessage()));
    }

    private void setCount(String count) {
        ((EditText) tab.findViewById(R.id.et_send_num)).setText(count);
    }

    @Test
    public void sendsCouponsToOnePlateInThePark() {
        openSendTab();
        assertEquals("星河咖啡", text(R.id.tv_shop_name));
        assertEquals("星河湾停车场", text(R.id.tv_park_name));
        assertEquals("500.00元", text(R.id.tv_account_money));
        assertEquals("600分钟", text(R.id.tv_account_time));

        // an account coupon: the auto-buy row shows, and its switch is kept
        chooseCoupon(2, "50");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_is_auto_buy).getVisibility());
        // The tap flips the auto-buy switch, and the new state is saved in BusinessConfig, here
        // off.
        click(tab.findViewById(R.id.rl_is_auto_buy));
        assertFalse(BusinessConfig.isAutoBuy());

        // four plate cells find the cars in the park; picking one shows its stay and fee
        typePlate(R.id.tv_plate1, "粤", "B", "6", "7");
        idleUntil(() -> tab.findViewById(R.id.layout).getVisibility() == View.VISIBLE
                && ((ViewGroup) tab.findViewById(R.id.layout)).getChildCount() == 1);
        View suggestion = ((ViewGroup) tab.findViewById(R.id.layout)).getChildAt(0);
        assertEquals("粤B67890", ((TextView) suggestion.findViewById(R.id.plate_item_name)).getText().toString());
        suggestion.performClick();
        // Picking the suggestion loads the car's stay and fee; the stay time is matched as 30 to
        // 39 minutes because it depends on the clock.
        idleUntil(() -> "12.0元".equals(text(R.id.tv_stay_fee)));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_duration).getVisibility());
        assertTrue(text(R.id.tv_stay_time).matches("3\\d分钟"));

        click(tab.findViewById(R.id.img_num_add));
        assertEquals("2", text(R.id.et_send_num));
        click(tab.findViewById(R.id.img_num_reduce));
        assertEquals("1", text(R.id.et_send_num));

        click(tab.findViewById(R.id.btn_send));
        awaitDialog("优惠券发放成功!");
        // Dismissing the success dialog shows the reset form: the cells after the province are
        // cleared and the stay row is hidden.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("", text(R.id.tv_plate2));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_duration).getVisibility());
        // two seconds later the stock and the account are read again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> "49".equals(text(R.id.tv_discount_remain)) && "570分钟".equals(text(R.id.tv_account_time)));

        // a second coupon for the same plate is confirmed first
        typePlate(R.id.tv_plate2, "B", "6", "7", "8", "9", "0");
        click(tab.findViewById(R.id.btn_send));
        // A plate that got a coupon recently needs a confirmation first; the positive button sends
        // anyway.
        awaitDialog("你最近已经给粤B67890车辆发放了1张优惠券，是否继续?");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        awaitDialog("优惠券发放成功!");

        // the car leaves: two 30-minute coupons take 6.00 off its 12.00
        assertEquals(6.0, server.carExits(101, "粤B67890"), 0.001);
    }

    @Test
    public void emptyOrMalformedPlatesAreRefusedBeforeAnyRequest() {
        openSendTab();
        click(tab.findViewById(R.id.btn_send));
        assertEquals("请填写车牌", ShadowToast.getTextOfLatestToast());

        // 粤B1234 is one character short of an ordinary plate, so the format check refuses it
        // before any request.
        typePlate(R.id.tv_plate1, "粤", "B", "1", "2", "3", "4");
        click(tab.findViewById(R.id.btn_send));
        assertEquals("车牌号:粤B1234格式错误，请重新填写。", ShadowToast.getTextOfLatestToast());

        // a new-energy plate has eight cells and its own rule
        click(tab.findViewById(R.id.ll_switch_plate_type));
        assertEquals("切换到普通车牌", text(R.id.tv_switch_label));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_last_one).getVisibility());
        assertEquals("", text(R.id.tv_plate2));
        // The eight characters 粤B123456 fail the new-energy rule, so this plate is refused too.
        typePlate(R.id.tv_plate2, "B", "1", "2", "3", "4", "5", "6");
        click(tab.findViewById(R.id.btn_send));
        assertEquals("车牌号:粤B123456格式错误，请重新填写。", ShadowToast.getTextOfLatestToast());
        awaitAnswers();
        // No request went out: no dialog, the stock still at 20, and no stay shown.
        assertNull(dialogMessage());
        assertEquals("20", text(R.id.tv_discount_remain));
        assertFalse(tab.findViewById(R.id.ll_duration).isShown());

        // Typing D on the third cell replaces its 1; the new-energy rule accepts that plate and
        // the coupon is sent.
        typePlate(R.id.tv_plate3, "D");
        click(tab.findViewById(R.id.btn_send));
        awaitDialog("优惠券发放成功!");

        // Switching back to ordinary plates hides the eighth cell again.
        click(tab.findViewById(R.id.ll_switch_plate_type));
        assertEquals("切换到新能源车牌", text(R.id.tv_switch_label));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_last_one).getVisibility());
    }

    @Test
    public void sendCountStaysWithinItsBounds() {
        openSendTab();
        // A count below 1 is refused, and the field stays at 1.
        click(tab.findViewById(R.id.img_num_reduce));
        assertEquals("发放数量不能小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(R.id.et_send_num));

        typePlate(R.id.tv_plate1, "粤", "B", "6", "7", "8", "9", "0");
        // 21 is more than the coupon's stock of 20.
        setCount("21");
        click(tab.findViewById(R.id.btn_send));
        assertEquals("发放失败，发放数量大于剩余数量", ShadowToast.getTextOfLatestToast());
        setCount("0");
        click(tab.findViewById(R.id.btn_send));
        assertEquals("购券数量不能小于 1 张，请输入发券数量", ShadowToast.getTextOfLatestToast());
        // Clearing the field raises its toast at once, without a tap on send.
        setCount("");
        assertEquals("发券数量不能小于 1 张，请输入发券数量", ShadowToast.getTextOfLatestToast());
        // an empty count counts as one
        click(tab.findViewById(R.id.rl_scan_qrcode));
        // getIntExtra would give its default 0 if the extra were missing, so 1 shows that the
        // count was passed on.
        assertEquals(1, nextStarted(main).getIntExtra("count", 0));

        // coupons paid from the account have no stock bound, only the top one
        chooseCoupon(2, "50");
        // Choosing another coupon resets the count to 1.
        assertEquals("1", text(R.id.et_send_num));
        setCount("1000000");
        click(tab.findViewById(R.id.btn_send));
        assertEquals("最大发券数量不超过 1000000 张，如还需继续发券，请分多次进行", ShadowToast.getTextOfLatestToast());
        awaitAnswers();
        assertNull(dialogMessage());
    }

    @Test
    public void plateNotInTheParkGetsTheHelpRequestDialog() {
        openSendTab();
        // a coupon only for cars in the park
        chooseCoupon(1, "10");
        typePlate(R.id.tv_plate1, "粤", "B", "9", "9", "9", "9", "9");
        idleUntil(() -> "该车辆不在场内".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_duration).getVisibility());

        click(tab.findViewById(R.id.btn_send));
        // Sending anyway offers to report the plate; the positive button starts the issue screen
        // with the plate as an extra.
        awaitDialog("当前车辆无入场信息，请确认车牌信息正确。\n若车牌无误，是否提交管理员进行处理？");
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent help = nextStarted(main);
        assertEquals(BusinessIssueActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("粤B99999", help.getStringExtra("plate"));

        // any other refusal is shown with the server's reason: 21 x 30 minutes exceed the 600 left
        chooseCoupon(2, "50");
        // The account coupon has no stock bound, so 21 passes the tab's own check and only the
        // server refuses it.
        setCount("21");
        click(tab.findViewById(R.id.btn_send));
        awaitDialog("优惠券发放失败:账户时长不足");
    }

    @Test
    public void batchSendGivesEachPickedPlateItsCoupon() {
        openSendTab();
        // The send-type label starts the batch screen, which is built from that intent so its
        // result can be handed back to the main screen.
        click(tab.findViewById(R.id.tv_send_type));
        Intent toBatch = nextStarted(main);
        BatchSendDiscountActivity batch = Robolectric.buildActivity(BatchSendDiscountActivity.class, toBatch).setup().get();
        EditText search = batch.findViewById(R.id.et_plate);
        // 粤B1 has only three characters, and the search button refuses fewer than four.
        search.setText("粤B1");
        click(batch.findViewById(R.id.btn_search));
        assertEquals("请确保车牌号不少于4位！", ShadowToast.getTextOfLatestToast());

        // pickSearchedPlate never presses the search button: typing alone brings up the matching
        // cars.
        pickSearchedPlate(batch, "粤B12", "粤B12345");
        pickSearchedPlate(batch, "粤BA8", "粤BA8888");
        search.setText("粤B99");
        // The search runs on typing here as well, and a plate not in the park is refused with a
        // toast instead of being offered.
        idleUntil(() -> "当前车牌未入场，请确认后再添加！".equals(ShadowToast.getTextOfLatestToast()));

        click(batch.findViewById(R.id.btn_send));
        assertEquals(Activity.RESULT_OK, shadowOf(batch).getResultCode());
        Intent picked = shadowOf(batch).getResultIntent();
        // The plates come back in the order shown, the one picked last first.
        assertEquals(Arrays.asList("粤BA8888", "粤B12345"), picked.getStringArrayListExtra("sendList"));

        // back on the send tab with the list
        shadowOf(main).receiveResult(toBatch, Activity.RESULT_OK, picked);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_send_batch).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.ll_single_send).getVisibility());
        assertEquals("切换到单独发券", text(R.id.tv_send_type));
        assertEquals(2, ((RecyclerView) tab.findViewById(R.id.rv_send_plate)).getAdapter().getItemCount());

        click(tab.findViewById(R.id.btn_send));
        // After the batch send the tab returns to single-plate mode.
        awaitDialog("优惠券发放成功!");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_single_send).getVisibility());
        assertEquals("批量发放", text(R.id.tv_send_type));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds covers the reload after the batch send: two coupons from 20 leaves 18.
        idleUntil(() -> "18".equals(text(R.id.tv_discount_remain)));

        // each car got its own one-hour coupon, 6.00 off fees of 9.50 and 20.00 (growing 0.10 a minute)
        assertEquals(3.5, server.carExits(101, "粤B12345"), 0.5);
        assertEquals(14.0, server.carExits(101, "粤BA8888"), 0.5);
    }

    /** Types the search text and taps the plate among the cars found. */
    private static void pickSearchedPlate(Activity batch, String searchText, String plate) {
        ((EditText) batch.findViewById(R.id.et_plate)).setText(searchText);
        RecyclerView found = batch.findViewById(R.id.rv_search_plate);
        // A one-element array lets the lambda hand the matching row out to the code after the
        // wait.
        View[] item = new View[1];
        idleUntil(() -> {
            // Each check moves the main looper on 20 ms so that delayed search steps and the
            // list's redraw can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int i = 0; i < found.getChildCount(); i++) {
                TextView t = found.getChildAt(i).findViewById(R.id.tv_search_plate);
                // Only rows of a visible result list count, so a stale list that is still hidden
                // is not tapped.
                if (found.isShown() && plate.equals(t.getText().toString())) {
                    item[0] = found.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        item[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void couponQrCodeIsShownAndRenewed() {
        openSendTab();
        click(tab.findViewById(R.id.rl_scan_qrcode));
        // The QR screen is built from the intent the tab started, so it gets the first coupon and
        // a count of 1.
        QRCodeImageActivity qr = Robolectric.buildActivity(QRCodeImageActivity.class, nextStarted(main)).setup().get();
        assertEquals("1小时免费券", ((TextView) qr.findViewById(R.id.tv_coupon_type)).getText().toString());
        assertEquals("1张", ((TextView) qr.findViewById(R.id.tv_send_num)).getText().toString());
        assertEquals("抵扣停车1小时", ((TextView) qr.findViewById(R.id.tv_coupon_desc)).getText().toString());
        assertEquals(View.GONE, qr.findViewById(R.id.rl_is_auto_buy).getVisibility());

        ImageView image = qr.findViewById(R.id.img_qrcode);
        idleUntil(() -> image.getDrawable() != null);
        String first = decode(image);
        // The code must point at the test server's coupon receive path with a ticket appended.
        assertTrue(first, first.startsWith(server.baseUrl() + "/bs/public/discount/receive?ticket="));

        // tapping the code asks for a new one
        click(image);
        // Tapping the image asks the server for a new ticket; the wait ends when the decoded text
        // changes.
        idleUntil(() -> !first.equals(decode(image)));
        String second = decode(image);

        // once the driver has taken the coupon the screen says so and shows a new code
        qr.sendBroadcast(new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_VERSION_SCAN_COUNPON_BACK"));
        idleUntil(() -> !second.equals(decode(image)));
        assertEquals("优惠券已领取!", ShadowToast.getTextOfLatestToast());

        click(qr.findViewById(R.id.img_close));
        // The close button finishes the screen.
        assertTrue(qr.isFinishing());
    }

    @Test
    public void scannedCustomerCodeReachesTheSendTab() throws Exception {
        openSendTab();
        click(tab.findViewById(R.id.btn_scan));

        // the camera permission is asked for, and granted
        answerPermissionRequest(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);

        // the camera sees a customer's code: the DES text (hex) of the customer's plates
        Intent toScan = nextStarted(main);
        assertEquals(CaptureActivity.class.getName(), toScan.getComponent().getClassName());
        // The customer code is built with the app's own DES, and a QR image of it is put in the
        // bitmap extra, which the scanner reads in place of camera input.
        String customerCode = DES.encrypt("{\"plates\":[\"粤B54321\"],\"appUserID\":7}");
        toScan.putExtra("bitmap", CreateQRImage.createQRCode(customerCode));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();
        // The scanner decodes the image, finishes with RESULT_OK and returns the decoded text as
        // parserInfo, unchanged.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent scanned = shadowOf(capture).getResultIntent();
        assertEquals(customerCode, scanned.getStringExtra("parserInfo"));

        // the main screen hands it to the send tab, which fills the plate
        shadowOf(main).receiveResult(toScan, Activity.RESULT_OK, scanned);
        idleUntil(() -> "B".equals(text(R.id.tv_plate2)));
        assertEquals("粤B54321", text(R.id.tv_plate1) + text(R.id.tv_plate2) + text(R.id.tv_plate3)
                + text(R.id.tv_plate4) + text(R.id.tv_plate5) + text(R.id.tv_plate6) + text(R.id.tv_plate7));

        // with the permission held the scanner opens at once; a picture without a code is given back
        click(tab.findViewById(R.id.btn_scan));
        // The camera permission was granted in the application earlier, so no request comes first
        // and the scanner is the next activity started.
        Intent again = nextStarted(main);
        // A blank 200 × 200 bitmap holds no code, so the scanner finishes cancelled and shows a
        // toast.
        again.putExtra("bitmap", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        CaptureActivity blank = Robolectric.buildActivity(CaptureActivity.class, again).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank).getResultCode());
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }
}
