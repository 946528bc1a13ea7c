/*
 * Logs in as the new-park user and creates today's coupon, deduction, settlement and recharge
 * records through the fixture. It then checks the statistics tab's eight figures, the day bar
 * chart with today's bar picked and its marker, and switching the charted statistic. It checks
 * that each figure's row starts its list screen with today's start and end times and, where given,
 * a type extra, and that tapping a year bar reloads that year's figures. The chart helpers read
 * bars from the first data set, draw one frame so the marker text gets filled, and tap a bar at
 * the x the chart itself maps to it.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord.AccountDeductionsRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord.ChargeRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics.DiscountValueStatisticsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics.PurchaseCouponStatisticsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics.SendCouponStatisticsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord.SettlementRecordActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, the statistics tab, record creation and the idle and click helpers come from
 * StatsFixture; the chart helpers below are package-visible static methods that
 * StatisticsRulesTest imports.
 */
public class StatisticsOverviewTest extends StatsFixture {

    /** Today's records of every kind the eight figures count. */
    private void makeTodaysRecords() {
        // The send figure counts issued coupons over all three types: these 2 plus the 1 minutes
        // coupon and the 1 money coupon make the 4 asserted below.
        issue(HOUR_COUPON, "粤B12345", 2);
        issue(ACCOUNT_MINUTES_COUPON, "粤B12345", 1);   // 30 minutes off the account at once
        issue(ACCOUNT_MONEY_COUPON, "粤B67890", 1);     // charged when used
        server.carExits(101, "粤B67890");              // its fee of 12.00 is charged and used
        server.settle(1001);                           // 12.00 + 30 minutes at 0.10
        buyFromAccount(HOUR_COUPON, 3);                // 95 handed out by the park + 3 bought
        // prepayType 1 is a money recharge in yuan, so this becomes the 50.00 recharge figure.
        recharge(1, 50);
        // prepayType 2 is a minutes recharge, so this becomes the recharge-time figure of 30.
        recharge(2, 30);
    }

    @Test
    public void overviewChartsTodayPicksABarAndOpensEachFiguresList() {
        Activity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // The records are made after login because the fixture posts through the app's own network
        // layer, signed as the logged-in user. They are made before the tab opens, so the first
        // load already includes them.
        makeTodaysRecords();
        View tab = openStatisticsTab(main);

        // today's figures
        assertEquals("发券数量", text(tab, R.id.tv_count_type));
        // In day mode the period label is today without its year, as MM-dd.
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), text(tab, R.id.tv_count_time));
        assertEquals("4", text(tab, R.id.tv_send_coupon));
        assertEquals("98", text(tab, R.id.tv_buy_coupon_num));
        // The money deduction equals the 12.00 fee charged when the money coupon's car left.
        assertEquals("12.00", text(tab, R.id.tv_account_money_withhold));
        // The minutes coupon takes its 30 minutes off the account as soon as it is issued.
        assertEquals("30", text(tab, R.id.tv_account_time_withhold));
        assertEquals("50.00", text(tab, R.id.tv_recharge_money));
        assertEquals("30", text(tab, R.id.tv_recharge_time));
        // Settlement is the 12.00 charged plus 30 minutes at 0.10 each (3.00), which gives 15.00.
        assertEquals("15.00", text(tab, R.id.tv_coupon_settle));
        assertEquals("12.00", text(tab, R.id.tv_discount_value));

        // the day chart: one bar per day of this month up to today, today's picked, its marker
        BarChart chart = tab.findViewById(R.id.chart_bar);
        // The day chart has one bar per day up to today. On the 7th, for example, that is 7 bars,
        // with today's at index 6 labelled "07日".
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(today, bars(chart).size());
        assertEquals(String.format("%02d日", today), chart.getData().getXVals().get(today - 1));
        // The chart starts on the send statistic, so today's bar holds the 4 issued coupons.
        assertEquals(4f, bars(chart).get(today - 1).getVals()[0], 0f);
        assertEquals(today - 1, chart.getHighlighted().getXIndex());
        // The marker's text is set only while drawing, so a frame must be drawn before it is read.
        render(chart);
        assertEquals("4张", marker(chart));

        // another statistic: the bought coupons
        click(tab.findViewById(R.id.ll_send_count));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_count_type).getVisibility());
        // Item 1 of the statistic list is the bought coupons. The chart reloads asynchronously, so
        // the wait below checks both the bar count and today's value of 98.
        shadowOf((ListView) tab.findViewById(R.id.lv_count_type)).performItemClick(1);
        idleUntil(() -> bars(chart).size() == today && bars(chart).get(today - 1).getVals()[0] == 98f);
        assertEquals("购券数量", text(tab, R.id.tv_count_type));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_count_type).getVisibility());
        render(chart);
        assertEquals("98张", marker(chart));

        // each figure opens its list for the picked day
        String from = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 00:00:00";
        String to = from.replace("00:00:00", "23:59:59");
        // Each row holds the figure's view id, the screen it must start, the name of the int extra
        // that carries the record type (or null when none is sent), and the value that extra must
        // have.
        Object[][] rows = {
                {R.id.ll_send_coupon_num, SendCouponStatisticsActivity.class, null, 0},
                {R.id.ll_buy_coupon_num, PurchaseCouponStatisticsActivity.class, null, 0},
                {R.id.ll_account_money_withhold, AccountDeductionsRecordActivity.class, "duductType", 1},
                {R.id.lly_account_time_withhold, AccountDeductionsRecordActivity.class, "duductType", 2},
                {R.id.ll_recharge_money, ChargeRecordActivity.class, "prepayType", 1},
                {R.id.ll_recharge_time, ChargeRecordActivity.class, "prepayType", 2},
                {R.id.ll_coupon_settle, SettlementRecordActivity.class, null, 0},
                {R.id.ll_discount_value, DiscountValueStatisticsActivity.class, null, 0},
        };
        for (Object[] row : rows) {
            // The queue of started activities is cleared first, so the intent read next is the one
            // this click started.
            shadowOf(main).clearNextStartedActivities();
            click(tab.findViewById((Integer) row[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(from, next.getStringExtra("startTime"));
            assertEquals(to, next.getStringExtra("endTime"));
            // getIntExtra falls back to 0, so a missing type extra fails against the expected 1 or
            // 2.
            if (row[2] != null) assertEquals(row[3], next.getIntExtra((String) row[2], 0));
        }

        // a picked bar shows that period's figures (years: five years back to this one): last year
        // has none, this year has today's
        click(tab.findViewById(R.id.rdBtn_year));
        // Year mode always shows six bars, from five years back to this year, so index 4 is last
        // year and index 5 is this year.
        idleUntil(() -> bars(chart).size() == 6);
        awaitAnswers();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        tapBar(chart, 4);
        // The figures reload after the tap, so the wait is on a figure changing; last year has no
        // records, so every figure drops to zero.
        idleUntil(() -> text(tab, R.id.tv_buy_coupon_num).equals("0"));
        assertEquals(String.valueOf(year - 1), text(tab, R.id.tv_count_time));
        assertEquals(4, chart.getHighlighted().getXIndex());
        assertEquals("0", text(tab, R.id.tv_send_coupon));
        assertEquals("0.00", text(tab, R.id.tv_recharge_money));
        tapBar(chart, 5);
        idleUntil(() -> text(tab, R.id.tv_buy_coupon_num).equals("98"));
        assertEquals(String.valueOf(year), text(tab, R.id.tv_count_time));
        assertEquals("50.00", text(tab, R.id.tv_recharge_money));
    }

    // ------------------------------------------------------------------ chart helpers

    static List<BarEntry> bars(BarChart chart) {
        // Before any data is loaded the chart has none, and an empty list lets the waits poll the
        // size without throwing.
        if (chart.getData() == null) return java.util.Collections.emptyList();
        IBarDataSet set = chart.getData().getDataSets().get(0);
        // Only the first data set is read; the cast gives access to its entries.
        return ((com.github.mikephil.charting.data.BarDataSet) set).getYVals();
    }

    /** Lets the chart's scrolling finish and draws one frame (the marker is filled in drawing) */
    static void render(BarChart chart) {
        // One second of main-looper time lets the chart's scrolling settle before the frame is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The offscreen bitmap takes the chart's size, so the chart must already be laid out;
        // Bitmap.createBitmap refuses a zero width or height.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** The text of the marker the chart draws over the picked bar */
    static String marker(BarChart chart) {
        try {
            Field f = BarChart.class.getDeclaredField("markerView");
            f.setAccessible(true);
            // The marker view's tv_content holds the text it shows, for example "4张".
            return ((TextView) ((View) f.get(chart)).findViewById(R.id.tv_content)).getText().toString();
        } catch (ReflectiveOperationException e) {
            // A failed reflective lookup is turned into a test failure.
            throw new AssertionError(e);
        }
    }

    /** A finger tap on the bar at xIndex */
    static void tapBar(BarChart chart, int xIndex) {
        // The scan below asks the chart which bar each point maps to, so the chart is drawn and
        // settled first.
        render(chart);
        float y = chart.getHeight() / 2f;
        float first = -1, last = -1;
        // Every pixel column at mid-height is tried, and the first and last x that highlight the
        // wanted bar are kept.
        for (float x = 0; x < chart.getWidth(); x++) {
            Highlight h = chart.getHighlightByTouchPoint(x, y);
            if (h != null && h.getXIndex() == xIndex) {
                if (first < 0) first = x;
                last = x;
            }
        }
        if (first >= 0) {
            // The tap goes to the middle of the bar's span; columns 200 to 240, for instance, give
            // x = 220.
            float x = (first + last) / 2;
            long t = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // A down and an up 50 ms apart at the same point make a tap rather than a drag.
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            // Idling runs the chart's selection handling, which starts the reload of the figures.
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // Reached only when no column maps to the bar, for example when it is scrolled out of
        // view.
        fail("bar " + xIndex + " is not on the screen");
    }
}
