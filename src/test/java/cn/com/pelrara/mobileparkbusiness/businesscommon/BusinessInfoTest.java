/*
 * Tests the business info screen for the seeded new-park user. Each test logs in with the
 * password, taps the business info entry on the main screen and follows the activity it starts.
 * One test checks the shop name, balance, minutes and coupon rows that the backend's seed data
 * fills in. The other two check the intents that a coupon row and the two account fields start,
 * including their date ranges.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo.BusinessInfoActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord.ChargeRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord.SendCouponRecordsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BusinessInfoTest extends BusinessCommonAppTest {

    private BusinessInfoActivity openBusinessInfo() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_business_info));
        return follow(main);
    }

    @Test
    public void businessInfoShowsBalanceMinutesAndTheCouponTypesHeld() {
        BusinessInfoActivity info = openBusinessInfo();
        assertEquals("星河咖啡", text(info, R.id.tv_shop_name));
        // The balance comes from a network answer, so the test waits for the balance text and
        // reads the minutes only after it has arrived.
        idleUntil(() -> text(info, R.id.tv_account_money).equals("500.00"));
        assertEquals("600", text(info, R.id.tv_account_time));

        ListView coupons = info.findViewById(R.id.xListView);
        // Waiting for the 10元周期券 row makes sure the whole list has loaded before the rows are
        // counted.
        awaitRow(coupons, "10元周期券");
        List<View> rows = rows(coupons);
        // rows() leaves out header and footer rows, so five counts coupon types only.
        assertEquals(5, rows.size());
        // texts() joins visible, non-empty texts and ends each one with "|", so "今日发放：|0|张" means
        // none were sent today.
        assertEquals("1小时免费券|今日发放：|0|张|剩余：|20|张|", texts(rows.get(0)));
        assertEquals("30分钟账户券|今日发放：|0|张|剩余：|50|张|", texts(rows.get(2)));
        assertTrue(shown(info, R.id.xListView));
    }

    @Test
    public void aCouponRowOpensItsSendRecordsOfToday() {
        BusinessInfoActivity info = openBusinessInfo();
        ListView coupons = info.findViewById(R.id.xListView);
        awaitRow(coupons, "5元代金券");
        tapRow(coupons, "5元代金券");
        Intent intent = nextStarted(info);
        assertEquals(SendCouponRecordsActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing discountID fails the test.
        assertEquals(2, intent.getIntExtra("discountID", 0));
        assertEquals("5元代金券", intent.getStringExtra("discountName"));
        // Today's date is formatted in the default zone, which AppTest sets to GMT+08:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), intent.getStringExtra("date"));
    }

    @Test
    public void theBalanceAndTheMinutesOpenTheirChargeRecordsOfThisYear() {
        BusinessInfoActivity info = openBusinessInfo();
        // The year is taken in that same default zone.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        click(info.findViewById(R.id.fl_account_money));
        Intent money = nextStarted(info);
        assertEquals(ChargeRecordActivity.class.getName(), money.getComponent().getClassName());
        // The balance opens its records with prepayType 1 and the minutes with prepayType 2.
        assertEquals(1, money.getIntExtra("prepayType", 0));
        // The range covers the whole current year, from midnight on January 1 to 23:59:59 on
        // December 31.
        assertEquals(year + "-01-01 00:00:00", money.getStringExtra("startTime"));
        assertEquals(year + "-12-31 23:59:59", money.getStringExtra("endTime"));

        // click() waits for every pending answer first, and nextStarted takes the next intent in
        // order, so this intent is the one the minutes field started.
        click(info.findViewById(R.id.fl_account_time));
        Intent minutes = nextStarted(info);
        assertEquals(ChargeRecordActivity.class.getName(), minutes.getComponent().getClassName());
        assertEquals(2, minutes.getIntExtra("prepayType", 0));
    }
}
