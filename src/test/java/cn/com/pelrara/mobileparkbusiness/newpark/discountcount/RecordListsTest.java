/*
 * Checks the six record lists of the new-park statistics area, each reached the way the app
 * offers. The route is: open the statistics tab, tap a summary entry, wait for its day row, then
 * tap the row's total or use a direct entry on the tab. StatsFixture supplies the data steps and
 * the view helpers, including row, rowWith, text and shown. The data steps are issuing coupons,
 * buying from the account, recharging, car exits and settlement on the test server. The figures
 * follow from the account's 500.00 and 600 minutes and a rate of 0.10 per minute, as the worked
 * comments in the tests show.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.app.Activity;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The six record lists, each reached from the statistics tab as the app joins them. */
public class RecordListsTest extends StatsFixture {

    private static String today() {
        // Only the yyyy-MM-dd prefix is produced, so record times are matched with startsWith
        // instead of in full.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void sendCouponRecordsShowEachCouponSentAndWhetherItWasUsed() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(HOUR_COUPON, "粤B67890", 1);
        issue(ACCOUNT_MONEY_COUPON, "粤B12345", 1);
        // The exit uses the hour coupon on one plate and leaves the account-money coupon unused.
        server.carExits(101, "粤B67890");
        View tab = openStatisticsTab(main);
        Activity stats = open(main, tab.findViewById(R.id.ll_send_coupon_num));
        waitForRows(stats, 1);
        // The day row's total opens the records for all types, as the first tab's label confirms.
        Activity records = open(stats, row(stats, 0).findViewById(R.id.rl_total));
        waitForRows(records, 2);

        assertEquals("发券记录", text(records, R.id.tv_page_title));
        assertEquals("全部", tab(records, 1));
        // Rows are found by coupon name because their order in the list is not asserted.
        View used = rowWith(records, R.id.tv_parking_coupon, "1小时免费券");
        assertEquals("时长免费券", text(used, R.id.tv_type));
        assertEquals("张店长", text(used, R.id.tv_granted_coupon_person));
        assertTrue(text(used, R.id.tv_granted_coupon_date).startsWith(today()));
        assertEquals("已使用", text(used, R.id.tv_has_used));
        assertEquals("粤B67890", text(used, R.id.tv_used_plate));
        assertTrue(shown(used, R.id.ll_used_time));
        assertTrue(text(used, R.id.tv_coupon_used_time).startsWith(today()));
        // The account-deduction label is hidden for the hour coupon and shown for the
        // account-money coupon below.
        assertFalse(shown(used, R.id.tv_charge_type_acount));
        View unused = rowWith(records, R.id.tv_parking_coupon, "单次免费券");
        assertEquals("未使用", text(unused, R.id.tv_has_used));
        assertEquals("粤B12345", text(unused, R.id.tv_used_plate));
        assertFalse(shown(unused, R.id.ll_used_time));
        assertEquals("用券时账户抵扣", text(unused, R.id.tv_charge_type_acount));
        assertTrue(shown(unused, R.id.tv_charge_type_acount));
        // scrolling, the list draws the used coupon into the unused one's row: its use shows
        View recycled = rowInto(records, indexWith(records, R.id.tv_parking_coupon, "1小时免费券"), unused);
        assertEquals("已使用", text(recycled, R.id.tv_has_used));
        assertTrue(shown(recycled, R.id.ll_used_time));
        assertFalse(shown(recycled, R.id.tv_charge_type_acount));
    }

    @Test
    public void purchaseCouponRecordsShowEachPurchase() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // This buys three hour coupons from the account, so the record shows the account as the
        // pay type.
        buyFromAccount(HOUR_COUPON, 3);
        View tab = openStatisticsTab(main);
        Activity stats = open(main, tab.findViewById(R.id.ll_buy_coupon_num));
        waitForRows(stats, 1);
        Activity records = open(stats, row(stats, 0).findViewById(R.id.rl_total));
        waitForRows(records, 6);   // the five lots the park handed out and the one bought

        assertEquals("购券记录", text(records, R.id.tv_page_title));
        View bought = rowWith(records, R.id.tv_purchaser, "张店长");
        assertEquals("1小时免费券", text(bought, R.id.tv_parking_coupon));
        assertEquals("充值账户", text(bought, R.id.tv_pay_type));
        assertEquals("3.00", text(bought, R.id.tv_unit_price));
        assertEquals("3", text(bought, R.id.tv_quantity));
        assertEquals("3", text(bought, R.id.tv_remain_num));
        // 9.00 is the unit price 3.00 times the quantity 3.
        assertEquals("9.00", text(bought, R.id.tv_total_amount));
        assertTrue(text(bought, R.id.tv_purchasing_date).startsWith(today()));
        assertFalse(shown(bought, R.id.tv_validity_tag));
        View handedOut = rowWith(records, R.id.tv_parking_coupon, "30分钟账户券");
        // Lots the park handed out name the park as the purchaser and hide the price block.
        assertEquals("车场购券", text(handedOut, R.id.tv_purchaser));
        assertEquals("发券时账户抵扣", text(handedOut, R.id.tv_charge_type_acount));
        assertFalse(shown(handedOut, R.id.ll_price));
        assertEquals("50", text(handedOut, R.id.tv_quantity));
    }

    @Test
    public void discountValueRecordsShowWhatEachUsedCouponWasWorth() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);
        issue(HOUR_COUPON, "粤B12345", 1);             // not used: not listed
        server.carExits(101, "粤B67890");              // its whole fee, 12.00, is covered
        View tab = openStatisticsTab(main);
        Activity stats = open(main, tab.findViewById(R.id.ll_discount_value));
        waitForRows(stats, 1);
        Activity records = open(stats, row(stats, 0).findViewById(R.id.rl_total));
        waitForRows(records, 1);

        assertEquals("停车券价值记录", text(records, R.id.tv_page_title));
        View row = row(records, 0);
        assertEquals("单次免费券", text(row, R.id.tv_parking_coupon));
        // This list shows the value with one decimal, 12.0元, while the statistics list shows
        // 12.00.
        assertEquals("12.0元", text(row, R.id.tv_free_money));
        assertEquals("粤B67890", text(row, R.id.tv_used_plate));
        assertEquals("张店长", text(row, R.id.tv_granted_coupon_person));
        assertEquals("用券时账户抵扣", text(row, R.id.tv_charge_type_acount));
        assertTrue(text(row, R.id.tv_coupon_used_time).startsWith(today()));
    }

    @Test
    public void accountDeductionRecordsShowMoneyAndMinutesTakenFromTheAccount() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(ACCOUNT_MINUTES_COUPON, "粤B12345", 1);   // 30 minutes taken when sent
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);     // 12.00 taken when used
        server.carExits(101, "粤B67890");
        View tab = openStatisticsTab(main);

        // The money list holds only the used account-money coupon; the minutes coupon appears on
        // the other list.
        Activity money = open(main, tab.findViewById(R.id.ll_account_money_withhold));
        waitForRows(money, 1);
        assertEquals("帐户扣款记录", text(money, R.id.tv_page_title));
        assertEquals("金额", tab(money, 1));
        View row = row(money, 0);
        assertEquals("金额", text(row, R.id.tv_type));
        assertEquals("粤B67890", text(row, R.id.tv_car_plate));
        assertEquals("单次免费券", text(row, R.id.tv_parking_coupon));
        assertEquals("用券时间", text(row, R.id.tv_coupon_used_time_label));
        // The stay time shows for a deduction taken at use and is hidden for one taken at sending.
        assertTrue(shown(row, R.id.ll_stay_time));
        assertEquals("抵扣金额", text(row, R.id.tv_deduction_label));
        assertEquals("12.00", text(row, R.id.tv_deduction_content));
        assertEquals("元", text(row, R.id.tv_deduction_content_unit));
        assertEquals("用券时账户抵扣", text(row, R.id.tv_charge_type_acount));

        Activity minutes = open(main, tab.findViewById(R.id.lly_account_time_withhold));
        waitForRows(minutes, 1);
        assertEquals("时长", tab(minutes, 1));
        row = row(minutes, 0);
        assertEquals("时长", text(row, R.id.tv_type));
        assertEquals("粤B12345", text(row, R.id.tv_car_plate));
        assertEquals("发券时间", text(row, R.id.tv_coupon_used_time_label));
        assertFalse(shown(row, R.id.ll_stay_time));
        assertEquals("抵扣时长", text(row, R.id.tv_deduction_label));
        assertEquals("30", text(row, R.id.tv_deduction_content));
        assertEquals("分钟", text(row, R.id.tv_deduction_content_unit));
        assertEquals("发券时账户抵扣", text(row, R.id.tv_charge_type_acount));
    }

    @Test
    public void chargeRecordsShowEachRechargeOfMoneyOrMinutes() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // The first argument picks the kind, 1 for money and 2 for minutes, as the lists asserted
        // below show.
        recharge(1, 50);
        recharge(2, 30);
        View tab = openStatisticsTab(main);

        Activity money = open(main, tab.findViewById(R.id.ll_recharge_money));
        waitForRows(money, 1);
        assertEquals("充值记录", text(money, R.id.tv_page_title));
        assertEquals("金额", tab(money, 1));
        View row = row(money, 0);
        assertEquals("金额", text(row, R.id.tv_type));
        assertEquals("50.00", text(row, R.id.tv_charge_limit));
        assertEquals("元", text(row, R.id.tv_charge_unit));
        assertEquals("50.00", text(row, R.id.tv_charge_amount));
        assertEquals("支付宝", text(row, R.id.tv_pay_type));
        assertEquals("张店长", text(row, R.id.tv_recharger));
        assertTrue(text(row, R.id.tv_recharge_time).startsWith(today()));

        Activity minutes = open(main, tab.findViewById(R.id.ll_recharge_time));
        waitForRows(minutes, 1);
        row = row(minutes, 0);
        assertEquals("时长", text(row, R.id.tv_type));
        assertEquals("30", text(row, R.id.tv_charge_limit));
        assertEquals("分钟", text(row, R.id.tv_charge_unit));
        assertEquals("3.00", text(row, R.id.tv_charge_amount));   // 30 minutes at 0.10
    }

    @Test
    public void settlementRecordsShowEachSettlementOfTheAccount() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(ACCOUNT_MINUTES_COUPON, "粤B12345", 1);
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);
        server.carExits(101, "粤B67890");
        server.settle(1001);
        View tab = openStatisticsTab(main);
        // Earlier start records are cleared so that nextStarted returns the screen this click
        // opens.
        shadowOf(main).clearNextStartedActivities();
        click(tab.findViewById(R.id.ll_coupon_settle));
        // A controller is kept, unlike with open, so that the screen can be paused and resumed
        // below.
        ActivityController<Activity> screen = controller(nextStarted(main));
        Activity records = screen.get();
        waitForRows(records, 1);

        assertEquals("结清记录", text(records, R.id.tv_page_title));
        View row = row(records, 0);
        // Both issued coupons are counted in the settlement, though only one of them was used.
        assertEquals("2", text(row, R.id.tv_parking_coupon_num));
        assertEquals("15.00", text(row, R.id.tv_settlement_money));   // 12.00 + 30 minutes at 0.10
        assertEquals("15.00", text(row, R.id.tv_real_paid));
        assertEquals("车场结清", text(row, R.id.tv_settlementer));
        // The used-time span runs from one time today to another, joined by a tilde.
        assertTrue(text(row, R.id.tv_coupon_used_time).matches(today() + " .*~" + today() + " .*"));
        assertTrue(text(row, R.id.tv_settlement_time).startsWith(today()));
        assertEquals("488.00", text(row, R.id.tv_settlement_balance));   // 500.00 - 12.00 left
        assertEquals("570", text(row, R.id.tv_settlement_duration));     // 600 - 30 left

        // back on this screen later: the list is loaded again, not appended to
        screen.pause().resume();
        // This gives the reload a second to finish before the rows are counted.
        idleFor(1000);
        assertEquals(1, rowCount(records));
    }
}
