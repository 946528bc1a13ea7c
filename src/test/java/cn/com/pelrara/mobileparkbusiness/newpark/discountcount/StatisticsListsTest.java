/*
 * Checks the three statistics lists on the new-park statistics tab: send count, discount value and
 * purchase count. Each test sets up data through StatsFixture, opens a list and waits for its one
 * day row. It then compares the day's total and the per-type rows nested under it, which perType
 * collects into a map. typeRow finds one nested row by name. Tapping that row must open the
 * matching records activity, filtered to that type.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord.DiscountValueRecordsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord.PurchaseCouponRecordsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord.SendCouponRecordsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The three statistics lists: a row per day with a row per coupon type, each opening its records. */
public class StatisticsListsTest extends StatsFixture {

    /**
     * This is computed once when the class loads, so every test in a run compares against the same
     * date.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** The per-type rows under a day's row: name to figure */
    private static Map<String, String> perType(View dayRow) {
        // The per-type rows are the children of this container, and each reuses tv_date for its
        // name and tv_num for its figure.
        ViewGroup layout = dayRow.findViewById(R.id.layout);
        // Map equality ignores order, so only the names and figures are checked. A repeated name
        // would keep only its last figure.
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            out.put(text(layout.getChildAt(i), R.id.tv_date), text(layout.getChildAt(i), R.id.tv_num));
        }
        return out;
    }

    private static View typeRow(View dayRow, String name) {
        ViewGroup layout = dayRow.findViewById(R.id.layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (name.equals(text(layout.getChildAt(i), R.id.tv_date))) return layout.getChildAt(i);
        }
        // The test fails and names the missing type instead of returning null.
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void sendCouponStatisticsCountTodaysCouponsByTypeAndOpenATypesRecords() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(HOUR_COUPON, "粤B12345", 2);
        issue(ACCOUNT_MINUTES_COUPON, "粤B67890", 1);
        Activity stats = open(main, openStatisticsTab(main).findViewById(R.id.ll_send_coupon_num));
        waitForRows(stats, 1);

        assertEquals("发券统计", text(stats, R.id.tv_page_title));
        assertEquals("所有类型", tab(stats, 1));
        View day = row(stats, 0);
        assertEquals(TODAY, text(day, R.id.tv_date));
        // Two hour coupons and one minutes coupon give 3.
        assertEquals("3", text(day, R.id.tv_num));
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("1小时免费券", "2");
        expected.put("30分钟账户券", "1");
        assertEquals(expected, perType(day));

        Activity records = open(stats, typeRow(day, "30分钟账户券"));
        assertEquals(SendCouponRecordsActivity.class, records.getClass());
        waitForRows(records, 1);
        assertEquals("30分钟账户券", tab(records, 1));
        assertEquals("粤B67890", text(row(records, 0), R.id.tv_used_plate));
    }

    @Test
    public void discountValueStatisticsSumWhatUsedCouponsWereWorthAndOpenATypesRecords() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);
        issue(HOUR_COUPON, "粤B12345", 1);             // not used: not counted
        server.carExits(101, "粤B67890");              // its whole fee, 12.00, is covered
        Activity stats = open(main, openStatisticsTab(main).findViewById(R.id.ll_discount_value));
        waitForRows(stats, 1);

        assertEquals("优惠券实际价值统计", text(stats, R.id.tv_page_title));
        View day = row(stats, 0);
        assertEquals(TODAY, text(day, R.id.tv_date));
        // Only the used coupon's 12.00 is counted.
        assertEquals("12.00", text(day, R.id.tv_num));
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("单次免费券", "12.00");
        assertEquals(expected, perType(day));

        Activity records = open(stats, typeRow(day, "单次免费券"));
        assertEquals(DiscountValueRecordsActivity.class, records.getClass());
        waitForRows(records, 1);
        assertEquals("单次免费券", tab(records, 1));
        assertEquals("12.0元", text(row(records, 0), R.id.tv_free_money));
    }

    @Test
    public void purchaseCouponStatisticsCountTodaysPurchasesByTypeAndOpenATypesPurchases() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        buyFromAccount(HOUR_COUPON, 3);
        Activity stats = open(main, openStatisticsTab(main).findViewById(R.id.ll_buy_coupon_num));
        waitForRows(stats, 1);

        assertEquals("购券统计", text(stats, R.id.tv_page_title));
        assertEquals("所有类型", tab(stats, 1));
        View day = row(stats, 0);
        assertEquals(TODAY, text(day, R.id.tv_date));
        assertEquals("98", text(day, R.id.tv_num));   // the park's 95 and the 3 bought
        Map<String, String> expected = new LinkedHashMap<>();
        // 23 is the park's lot of 20 plus the 3 bought.
        expected.put("1小时免费券", "23");
        expected.put("5元代金券", "10");
        expected.put("30分钟账户券", "50");
        expected.put("单次免费券", "10");
        expected.put("10元周期券", "5");
        assertEquals(expected, perType(day));

        Activity records = open(stats, typeRow(day, "1小时免费券"));
        assertEquals(PurchaseCouponRecordsActivity.class, records.getClass());
        // The two rows are the purchase and the park's lot of the same type.
        waitForRows(records, 2);
        assertEquals("1小时免费券", tab(records, 1));
        assertEquals("3", text(rowWith(records, R.id.tv_purchaser, "张店长"), R.id.tv_quantity));
        assertEquals("20", text(rowWith(records, R.id.tv_purchaser, "车场购券"), R.id.tv_quantity));
        assertTrue(text(row(records, 0), R.id.tv_purchasing_date).startsWith(TODAY));
    }
}
