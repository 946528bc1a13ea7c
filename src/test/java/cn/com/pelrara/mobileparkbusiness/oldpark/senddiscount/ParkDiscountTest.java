package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CaptureActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CreateQRImage;
import cn.com.pelrara.mobileparkbusiness.common.utils.DES;
import cn.com.pelrara.mobileparkbusiness.oldpark.OldParkTestBase;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sending coupons to a plate on the old main screen's send tab (ParkDiscountFragment) */
public class ParkDiscountTest extends OldParkTestBase {

    @Test
    public void sendTwoCouponsToASearchedPlate() {
        final MainActivity main = openOldMain();
        // account and coupon types of the operator (limited account: 200+50 yuan, 300+60 minutes)
        assertEquals("250.00元", text(main, R.id.tv_account_money));
        assertEquals("360分钟", text(main, R.id.tv_account_time));
        Spinner coupons = (Spinner) main.findViewById(R.id.spn_discount_name);
        assertEquals(2, coupons.getCount());
        assertEquals("老车场1小时券", ((TextView) coupons.getSelectedView()).getText().toString());
        assertEquals("今日剩余20张", text(main, R.id.tv_discount_remain));

        // the plate keyboard; after four characters the plates in the park are offered
        click(main.findViewById(R.id.tv_plate1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_keyboard).getVisibility());
        typeKeys(main, "粤", "B", "5", "5");
        final ViewGroup offered = (ViewGroup) main.findViewById(R.id.layout);
        idleUntil(() -> offered.getVisibility() == View.VISIBLE && offered.getChildCount() > 0);
        assertEquals(1, offered.getChildCount());
        assertEquals("粤B55555", ((TextView) offered.getChildAt(0).findViewById(R.id.plate_item_name)).getText().toString());

        // picking it fills the plate and shows the stay time and fee
        click(offered.getChildAt(0));
        assertEquals(View.GONE, main.findViewById(R.id.ll_keyboard).getVisibility());
        assertEquals("5", text(main, R.id.tv_plate7));
        idleUntil(() -> main.findViewById(R.id.ll_duration).getVisibility() == View.VISIBLE
                && text(main, R.id.tv_stay_time).length() > 0);
        assertTrue(text(main, R.id.tv_stay_time), text(main, R.id.tv_stay_time).matches("4[56]分钟"));
        assertEquals("3.6元", text(main, R.id.tv_stay_fee));

        // two coupons, one request each; then the summary and the refreshed counts
        click(main.findViewById(R.id.img_num_add));
        assertEquals("2", text(main, R.id.et_send_num));
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> "停车券发放申请成功。".equals(latestToast()));
        assertEquals("1", text(main, R.id.et_send_num));
        assertEquals("", text(main, R.id.tv_plate2));
        assertEquals(View.GONE, main.findViewById(R.id.ll_duration).getVisibility());
        idleUntil(() -> "今日剩余18张".equals(text(main, R.id.tv_discount_remain)));
        idleUntil(() -> "240分钟".equals(text(main, R.id.tv_account_time)));

        // a plate of two app users is sent to as well
        sendCoupons(main, 0, 1, "粤", "B", "6", "6", "6", "6", "6");
    }

    /** Plate rules of both plate types and the count limit, checked before anything is sent */
    @Test
    public void plateRulesOfBothPlateTypes() {
        final MainActivity main = openOldMain();
        click(main.findViewById(R.id.btn_send));
        assertEquals("请填写车牌！", latestToast());

        // normal plate: no digit as the second character, no I or O after it, seven characters
        click(main.findViewById(R.id.tv_plate1));
        typeKeys(main, "粤");
        assertFalse(key(main, "1").isEnabled());
        typeKeys(main, "B");
        assertFalse(key(main, "I").isEnabled());
        assertFalse(key(main, "O").isEnabled());
        typeKeys(main, "1", "2", "3", "4");
        click(main.findViewById(R.id.btn_send));
        assertEquals("车牌号:粤B1234格式错误，请重新填写。", latestToast());

        // new-energy plate: eight characters, D or F third (or last)
        click(main.findViewById(R.id.ll_switch_plate_type));
        assertEquals("切换到普通车牌", text(main, R.id.tv_switch_label));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_last_one).getVisibility());
        assertEquals("粤", text(main, R.id.tv_plate1));
        assertEquals("", text(main, R.id.tv_plate2));
        typeKeys(main, "B", "A", "1", "2", "3", "4", "5");
        click(main.findViewById(R.id.btn_send));
        assertEquals("车牌号:粤BA12345格式错误，请重新填写。", latestToast());
        click(main.findViewById(R.id.tv_plate3));
        typeKeys(main, "D");
        assertEquals("粤BD12345", text(main, R.id.tv_plate1) + text(main, R.id.tv_plate2) + text(main, R.id.tv_plate3)
                + text(main, R.id.tv_plate4) + text(main, R.id.tv_plate5) + text(main, R.id.tv_plate6)
                + text(main, R.id.tv_plate7) + text(main, R.id.tv_last_one));

        // more coupons than the coupon's remainder are refused as a whole
        ((EditText) main.findViewById(R.id.et_send_num)).setText("21");
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> latestToast() != null && latestToast().startsWith("停车券数量不够"));
        assertEquals("停车券数量不够，不能够发放21张", latestToast());

        ((EditText) main.findViewById(R.id.et_send_num)).setText("1");
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> "停车券发放申请成功。".equals(latestToast()));
        idleUntil(() -> "今日剩余19张".equals(text(main, R.id.tv_discount_remain)));

        // back to a normal plate: the eighth box goes away, and seven characters are a whole plate
        click(main.findViewById(R.id.ll_switch_plate_type));
        assertEquals("切换到新能源车牌", text(main, R.id.tv_switch_label));
        assertEquals(View.GONE, main.findViewById(R.id.tv_last_one).getVisibility());
        typeKeys(main, "B", "D", "1", "2", "3", "4");
        assertEquals(View.GONE, main.findViewById(R.id.ll_keyboard).getVisibility());
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> "今日剩余18张".equals(text(main, R.id.tv_discount_remain)));
    }

    /**
     * A plate that got coupons in the last half hour asks first; cancelling sends nothing, going on
     * runs the batch, here one the account can pay only in part, which ends with the partial summary.
     */
    @Test
    public void plateServedLatelyAsksBeforeSendingAgain() {
        final MainActivity main = openOldMain();
        sendCoupons(main, 0, 1, "粤", "B", "7", "7", "7", "7", "7");
        idleUntil(() -> "300分钟".equals(text(main, R.id.tv_account_time)));

        click(main.findViewById(R.id.tv_plate2));
        typeKeys(main, "B", "7", "7", "7", "7", "7");
        ((EditText) main.findViewById(R.id.et_send_num)).setText("6");
        final AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你最近已经给粤B77777车辆发放了1张优惠券，是否继续?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(ask.isShowing());
        click(main.findViewById(R.id.img_refresh));
        idleUntil(() -> "今日剩余19张".equals(text(main, R.id.tv_discount_remain)));
        assertEquals("300分钟", text(main, R.id.tv_account_time));

        // going on: the account pays five of the six hour coupons (300 minutes)
        click(main.findViewById(R.id.btn_send));
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ask);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> "部分停车券发送失败,请查看统计数据".equals(latestToast()));
        idleUntil(() -> "今日剩余14张".equals(text(main, R.id.tv_discount_remain)));
        idleUntil(() -> "0分钟".equals(text(main, R.id.tv_account_time)));
        assertEquals("1", text(main, R.id.et_send_num));
    }

    /**
     * Scanning a customer's code: the main screen hands the scanner's result to the send tab, which
     * decrypts it with DES and fills the plate it holds.
     */
    @Test
    public void scannedCustomerCodeFillsThePlate() throws Exception {
        final MainActivity main = openOldMain();
        click(main.findViewById(R.id.btn_scan));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0, scan.requestCode);

        // what a customer's code holds: the DES text (hex) of {"plates":[...],"appUserID":...}
        String customerCode = DES.encrypt("{\"plates\":[\"粤B54321\"],\"appUserID\":7}");
        Intent picture = new Intent(scan.intent).putExtra("bitmap", CreateQRImage.createQRCode(customerCode));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, picture).create().get();
        ShadowActivity shadowCapture = shadowOf(capture);
        assertEquals(Activity.RESULT_OK, shadowCapture.getResultCode());
        assertEquals(customerCode, shadowCapture.getResultIntent().getStringExtra("parserInfo"));

        shadowOf(main).receiveResult(scan.intent, shadowCapture.getResultCode(), shadowCapture.getResultIntent());
        idleUntil(() -> "B".equals(text(main, R.id.tv_plate2)));
        assertEquals("粤B54321", text(main, R.id.tv_plate1) + text(main, R.id.tv_plate2) + text(main, R.id.tv_plate3)
                + text(main, R.id.tv_plate4) + text(main, R.id.tv_plate5) + text(main, R.id.tv_plate6) + text(main, R.id.tv_plate7));
    }
}
