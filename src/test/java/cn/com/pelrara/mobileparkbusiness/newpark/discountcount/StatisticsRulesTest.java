/*
 * Tests the rules the statistics screens follow. The list screens page by fifteen behind a
 * load-more footer, and pulling down reloads the first page. The type and period filters narrow
 * the list, and a custom range whose end comes before its start is refused with a toast. An empty
 * result shows a no-data view, and a server that cannot be reached shows a network view whose
 * refresh retries the request. The tests also check the day, month and year chart buckets with the
 * date picker each mode opens, and DateUtil's period titles and stay durations. Records are
 * created through the fixture after login, and each list is reached from a figure on the
 * statistics tab.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;

import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static cn.com.pelrara.mobileparkbusiness.newpark.discountcount.StatisticsOverviewTest.bars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the statistics rest on: paging, the filters, the empty and unreachable cases, the
 * day / month / year buckets. */
public class StatisticsRulesTest extends StatsFixture {

    /** The send records of today, reached through the send statistics' day row */
    private Activity openSendRecords(Activity main, int expectedRows) {
        // The send-count row opens the send statistics, whose single row is today because every
        // record here is issued today. That row's total opens today's send records.
        Activity stats = open(main, openStatisticsTab(main).findViewById(R.id.ll_send_coupon_num));
        waitForRows(stats, 1);
        Activity records = open(stats, row(stats, 0).findViewById(R.id.rl_total));
        waitForRows(records, expectedRows);
        return records;
    }

    private static View moreFooter(Activity a) {
        // The footer's content view is shown only while the list offers another page, so its
        // visibility tells whether paging has ended.
        return list(a).findViewById(R.id.xlistview_footer_content);
    }

    /** A finger pulling the list down from its top */
    private static void pullDown(Activity a) {
        View list = list(a);
        long t = SystemClock.uptimeMillis();
        // The finger goes down near the top of the list, moves down in 40 px steps from y 60 to
        // 420, and lifts at 420. Each event's time grows with y, so the gesture reads as a steady
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 420; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 420, 0));
        // Idling lets the refresh that the pull started send its request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View spinner(DatePickerDialog dialog, String name) {
        // The date picker's year, month and day spinners carry framework ids, which are looked up
        // by name in the "android" package.
        return dialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }

    private static void pickDay(DatePicker picker, Calendar day) {
        // Calendar.MONTH counts from 0, and updateDate takes the month the same way, so it is
        // passed unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void pagesOfFifteenEndOnAShortPageAndPullingDownStartsAgain() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // Fifteen records fill exactly one page, so the first load cannot tell whether more exist
        // and shows the footer.
        issue(HOUR_COUPON, "粤B12345", 15);
        Activity records = openSendRecords(main, 15);
        assertEquals(View.VISIBLE, moreFooter(records).getVisibility());

        // a full page may have more: the next one is empty, so the list stays and paging ends
        click(moreFooter(records));
        idleUntil(() -> "没有更多数据...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, rowCount(records));
        assertEquals(View.VISIBLE, list(records).getVisibility());
        assertEquals(View.GONE, moreFooter(records).getVisibility());

        // pulling down loads the first page again, newest first, and paging starts again
        issue(ACCOUNT_MINUTES_COUPON, "粤B67890", 1);
        pullDown(records);
        idleUntil(() -> "30分钟账户券".equals(text(row(records, 0), R.id.tv_parking_coupon)));
        assertEquals(15, rowCount(records));
        assertEquals(View.VISIBLE, moreFooter(records).getVisibility());

        // the second page is short: it is appended and paging ends
        click(moreFooter(records));
        // Page two holds only the oldest record. A short page is appended after the 15 and ends
        // paging, so the oldest hour coupon is row 15.
        waitForRows(records, 16);
        assertEquals(View.GONE, moreFooter(records).getVisibility());
        assertEquals("1小时免费券", text(row(records, 15), R.id.tv_parking_coupon));
    }

    @Test
    public void typeAndPeriodFiltersNarrowTheList() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(HOUR_COUPON, "粤B12345", 2);
        issue(ACCOUNT_MINUTES_COUPON, "粤B67890", 1);
        Activity records = openSendRecords(main, 3);
        ViewGroup tabs = records.findViewById(R.id.tabs);

        // the coupon types the business holds, from the server, after 全部
        click(tabs.getChildAt(1));
        assertTrue(shown(records.getWindow().getDecorView(), R.id.menuLayout));
        ListView types = records.findViewById(R.id.lv_drop_down);
        idleUntil(() -> types.getAdapter().getCount() == 6);
        assertEquals("全部", types.getAdapter().getItem(0));
        assertEquals("30分钟账户券", types.getAdapter().getItem(3));
        // Picking a type reloads the list with only that type, sets the tab title to it, and
        // closes the menu.
        shadowOf(types).performItemClick(3);
        waitForRows(records, 1);
        assertEquals("30分钟账户券", tab(records, 1));
        assertEquals("粤B67890", text(row(records, 0), R.id.tv_used_plate));
        assertFalse(shown(records.getWindow().getDecorView(), R.id.menuLayout));

        // this month holds today's: the type chosen stays
        click(tabs.getChildAt(0));
        click(records.findViewById(R.id.rl_this_month));
        idleUntil(() -> "本月".equals(tab(records, 0)));
        // The row count may not change here, so the test runs the looper for a fixed second
        // instead of waiting on a condition.
        idleFor(1000);
        assertEquals(1, rowCount(records));
        assertEquals("30分钟账户券", tab(records, 1));

        // a day of one's own choosing: yesterday has none
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        click(tabs.getChildAt(0));
        // A custom range is picked with two date pickers inside the filter menu and applied with
        // the done button.
        click(records.findViewById(R.id.ll_custom));
        assertTrue(shown(records.getWindow().getDecorView(), R.id.ll_content_custom));
        pickDay(records.findViewById(R.id.datePickerStart), yesterday);
        pickDay(records.findViewById(R.id.datePickerEnd), yesterday);
        click(records.findViewById(R.id.btn_done));
        // Yesterday has no records, so the list hides and the no-data view shows. The period tab
        // no longer reads 本月 because it now shows the picked range.
        idleUntil(() -> shown(records.getWindow().getDecorView(), R.id.rl_data_error));
        assertEquals("暂无数据", text(records, R.id.tv_data_error));
        assertNotEquals("本月", tab(records, 0));
        assertEquals(View.GONE, list(records).getVisibility());

        // an end before the start is refused
        String title = tab(records, 0);
        click(tabs.getChildAt(0));
        click(records.findViewById(R.id.ll_custom));
        pickDay(records.findViewById(R.id.datePickerStart), today);
        pickDay(records.findViewById(R.id.datePickerEnd), yesterday);
        // With the start after the end the range is refused with a toast. The period title stays
        // as it was, so no new range is applied.
        click(records.findViewById(R.id.btn_done));
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(title, tab(records, 0));

        // the deduction records' types are the app's own: 全部 shows money and minutes alike
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);
        server.carExits(101, "粤B67890");
        View tab = openStatisticsTab(main);
        Activity deductions = open(main, tab.findViewById(R.id.ll_account_money_withhold));
        waitForRows(deductions, 1);
        // The deduction screen's types are built into the app and not fetched, so the count of 3
        // can be checked at once, without waiting.
        click(((ViewGroup) deductions.findViewById(R.id.tabs)).getChildAt(1));
        ListView kinds = deductions.findViewById(R.id.lv_drop_down);
        assertEquals(3, kinds.getAdapter().getCount());
        assertEquals("时长", kinds.getAdapter().getItem(2));
        // Item 0 removes the type filter that the money row opened with, so both kinds of
        // deduction are listed.
        shadowOf(kinds).performItemClick(0);
        waitForRows(deductions, 2);
        assertEquals("全部", tab(deductions, 1));
    }

    @Test
    public void anEmptyListSaysSoAndAnUnreachableServerOffersARetry() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        View tab = openStatisticsTab(main);
        // No settlement exists yet, so the settlement list opens on its no-data view.
        Activity records = open(main, tab.findViewById(R.id.ll_coupon_settle));
        View screen = records.getWindow().getDecorView();
        idleUntil(() -> shown(screen, R.id.rl_data_error));
        assertEquals("暂无数据", text(records, R.id.tv_data_error));
        assertEquals(View.GONE, list(records).getVisibility());

        // the server cannot be reached: the network view, then a retry once it can
        pointAppAt(server.baseUrl() + "/unreachable");
        click(((ViewGroup) records.findViewById(R.id.tabs)).getChildAt(0));
        click(records.findViewById(R.id.rl_this_year));
        idleUntil(() -> shown(screen, R.id.rl_network_error));
        assertFalse(shown(screen, R.id.rl_data_error));
        assertEquals(View.GONE, list(records).getVisibility());

        pointAppAt(server.baseUrl());
        // A settled money coupon, whose 12.00 fee is charged at exit, gives the retried request
        // one row to show.
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);
        server.carExits(101, "粤B67890");
        server.settle(1001);
        // The network view's refresh repeats the request against the working server.
        click(records.findViewById(R.id.ll_refresh));
        waitForRows(records, 1);
        assertFalse(shown(screen, R.id.rl_network_error));
        assertEquals("12.00", text(row(records, 0), R.id.tv_settlement_money));
    }

    @Test
    public void dayMonthAndYearBucketTheRecordsAndAPickedDateMovesThePeriod() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        issue(HOUR_COUPON, "粤B12345", 2);
        View tab = openStatisticsTab(main);
        BarChart chart = tab.findViewById(R.id.chart_bar);
        Calendar now = Calendar.getInstance();
        Date today = now.getTime();

        // days of this month up to today
        int day = now.get(Calendar.DAY_OF_MONTH);
        assertEquals(day, bars(chart).size());
        assertEquals("01日", chart.getData().getXVals().get(0));
        assertEquals(2f, bars(chart).get(day - 1).getVals()[0], 0f);
        assertEquals(new SimpleDateFormat("MM-dd").format(today), text(tab, R.id.tv_count_time));

        // months of this year up to this one
        int month = now.get(Calendar.MONTH) + 1;
        click(tab.findViewById(R.id.rdBtn_month));
        idleUntil(() -> bars(chart).size() == month && chart.getData().getXVals().get(0).equals("01月"));
        assertEquals(2f, bars(chart).get(month - 1).getVals()[0], 0f);
        assertEquals(String.format("%02d月", month), chart.getData().getXVals().get(month - 1));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(today), text(tab, R.id.tv_count_time));
        // The figures reload after the chart, so the wait is for the month's send count of 2.
        idleUntil(() -> text(tab, R.id.tv_send_coupon).equals("2"));

        // years: five years back to this one
        int year = now.get(Calendar.YEAR);
        click(tab.findViewById(R.id.rdBtn_year));
        idleUntil(() -> bars(chart).size() == 6);
        assertEquals(String.valueOf(year - 5), chart.getData().getXVals().get(0));
        assertEquals(String.valueOf(year), chart.getData().getXVals().get(5));
        // Only this year has records: its bar at index 5 holds 2, and last year's bar at index 4
        // holds 0.
        assertEquals(2f, bars(chart).get(5).getVals()[0], 0f);
        assertEquals(0f, bars(chart).get(4).getVals()[0], 0f);
        assertEquals(String.valueOf(year), text(tab, R.id.tv_count_time));
        // the date picker then offers years only
        click(tab.findViewById(R.id.ll_time));
        DatePickerDialog years = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(spinner(years, "year").isShown());
        assertFalse(spinner(years, "month").isShown());
        assertFalse(spinner(years, "day").isShown());
        years.cancel();

        // a day picked a year back: that day's month, with nothing in it
        click(tab.findViewById(R.id.rdBtn_day));
        idleUntil(() -> bars(chart).size() == day);
        click(tab.findViewById(R.id.ll_time));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // Picking a day a year back moves the period to that day. Its label shows the full date,
        // and the send figure falls to 0.
        pickDay(dialog.getDatePicker(), yearAgo);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> text(tab, R.id.tv_send_coupon).equals("0"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(yearAgo.getTime()), text(tab, R.id.tv_count_time));
        // That month has no records, so the data set holds no bars while the x labels still number
        // 31.
        assertEquals(0, bars(chart).size());
        assertEquals(31, chart.getData().getXVals().size());

        // back to the day view: today again, shown without its year
        click(tab.findViewById(R.id.rdBtn_month));
        click(tab.findViewById(R.id.rdBtn_day));
        assertEquals(new SimpleDateFormat("MM-dd").format(today), text(tab, R.id.tv_count_time));
    }

    @Test
    public void periodTitlesAndStayTimesCountOnlyWholeUnits() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A range outside the current year keeps its years; within the current year, only month
        // and day are shown.
        assertEquals("2023-01-01~2024-12-31", DateUtil.showDateTitle("2023-01-01 00:00:00", "2024-12-31 23:59:59"));
        assertEquals("01-02~12-31", DateUtil.showDateTitle(year + "-01-02 00:00:00", year + "-12-31 23:59:59"));
        assertEquals("01-10~01-31", DateUtil.showDateTitle(year + "-01-10 00:00:00", year + "-01-31 23:59:59"));
        // dataBetween counts whole minutes and hours. 61 × 60000 ms is 61 minutes, which is shown
        // as 1 hour and 1 minute.
        assertEquals("30分钟", DateUtil.dataBetween("2024-05-01 10:00:00", "2024-05-01 10:30:00"));
        assertEquals("1小时1分钟", DateUtil.dataBetween(61 * 60000L));
    }
}
