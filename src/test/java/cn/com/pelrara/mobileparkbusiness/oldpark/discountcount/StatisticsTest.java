/*
 * Exercises the old main screen's statistics tab and the coupon detail list it opens, on coupons
 * sent with the base class's sendCoupons and then marked used by the test server's carExits. Each
 * test reads the screen only through the static helpers at the end of the class. rows and countRow
 * skip the XListView's header at adapter position 0 and its footer at the end. pickDate drives the
 * date dialog and checks how many pickers it shows. longPress calls the list's own long-click
 * listener on a row that is on screen, then idles the main looper so any popup appears.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.oldpark.OldParkTestBase;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab (StatisticsFragment) and a coupon's detail list (CouponCountDetailActivity) */
public class StatisticsTest extends OldParkTestBase {

    @Test
    public void statisticsByMonthAndDayThenDetailsPagedAndDeleted() {
        final MainActivity main = openOldMain();
        sendCoupons(main, 0, 1, "粤", "B", "5", "5", "5", "5", "5");
        sendCoupons(main, 1, 16, "粤", "B", "7", "7", "7", "7", "7");
        // The car with the one-hour coupon leaves, so that coupon counts as used and its row reads
        // "1 1" while the 16 five-yuan coupons stay at "16 0".
        server.carExits(201, "粤B55555");

        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March is 2 and the label becomes "…年3月".
        String month = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
        click(main.findViewById(R.id.ll_count));
        assertEquals("停车券统计", text(main, R.id.tv_tab_name));
        final ListView stats = (ListView) main.findViewById(R.id.xListView);
        idleUntil(() -> rows(stats) == 2);
        assertEquals(month, text(main, R.id.tv_coupon_day));
        assertEquals("老车场1小时券 1 1", countRow(stats, 0));
        assertEquals("老车场5元券 16 0", countRow(stats, 1));

        // by day: today, then yesterday (nothing), then today again
        click(main.findViewById(R.id.rdBtn_Day));
        // Day mode appends the day of the month to the month label.
        assertEquals(month + now.get(Calendar.DATE) + "日", text(main, R.id.tv_coupon_day));
        idleUntil(() -> rows(stats) == 2);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DATE, -1);
        // Calendar.add carries across month and year ends, so yesterday on the 1st is the last day
        // of the previous month; day mode shows three pickers and month mode two.
        pickDate(main, yesterday, 3);
        idleUntil(() -> main.findViewById(R.id.ll_xlist_no_data).getVisibility() == View.VISIBLE);
        // With no coupons on the picked day, the empty view replaces the list instead of showing
        // an empty list.
        assertEquals(View.GONE, stats.getVisibility());
        pickDate(main, now, 3);
        idleUntil(() -> rows(stats) == 2 && stats.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.rdBtn_Month));
        assertEquals(month, text(main, R.id.tv_coupon_day));
        idleUntil(() -> rows(stats) == 2);
        Calendar lastMonth = (Calendar) now.clone();
        lastMonth.add(Calendar.MONTH, -1);
        pickDate(main, lastMonth, 2);
        idleUntil(() -> main.findViewById(R.id.ll_xlist_no_data).getVisibility() == View.VISIBLE);
        pickDate(main, now, 2);
        idleUntil(() -> rows(stats) == 2 && stats.getVisibility() == View.VISIBLE);

        // a coupon's details: 15 a page, then the rest
        stats.performItemClick(stats.getAdapter().getView(2, null, stats), 2, 2);
        // Position 2 counts the header, so this is the second statistics row, the 16 five-yuan
        // coupons.
        final CouponCountDetailActivity detail = follow(main);
        assertEquals("停车券详情", text(detail, R.id.tv_page_title));
        final ListView list = (ListView) detail.findViewById(R.id.xListView);
        // The first page holds 15 of the 16 coupons; the footer loads the last one and then hides,
        // as nothing is left to load.
        idleUntil(() -> rows(list) == 15);
        View more = detail.findViewById(R.id.xlistview_footer_content);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(more);
        idleUntil(() -> rows(list) == 16);
        assertEquals(View.GONE, more.getVisibility());
        View first = list.getAdapter().getView(1, null, list);
        assertEquals("粤B77777", ((TextView) first.findViewById(R.id.tv_coupon_plate)).getText().toString());
        assertEquals("已发放", ((TextView) first.findViewById(R.id.tv_issue_status)).getText().toString());
        assertEquals("未使用", ((TextView) first.findViewById(R.id.tv_use_status)).getText().toString());

        // long-pressing an unused coupon offers its deletion; deleting it updates the statistics
        longPress(list, 1);
        // The popup is read from the shadow application, which keeps the last popup window shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.tv_coupon_delete));
        idleUntil(() -> "停车券删除成功".equals(latestToast()));
        // The open list drops the deleted row at once, and the statistics tab recounts it from 16
        // to 15 issued.
        assertEquals(15, rows(list));
        idleUntil(() -> "老车场5元券 15 0".equals(countRow(stats, 1)));
        assertEquals("老车场1小时券 1 1", countRow(stats, 0));
    }

    /** Only an issued coupon not used yet can be deleted: a used one and a deleted one offer nothing */
    @Test
    public void onlyAnUnusedCouponCanBeDeleted() {
        final MainActivity main = openOldMain();
        sendCoupons(main, 0, 1, "粤", "B", "5", "5", "5", "5", "5");
        sendCoupons(main, 0, 1, "粤", "B", "7", "7", "7", "7", "7");
        server.carExits(201, "粤B55555");
        click(main.findViewById(R.id.ll_count));
        final ListView stats = (ListView) main.findViewById(R.id.xListView);
        // Two one-hour coupons are issued, and one of them is used once 粤B55555 exits.
        idleUntil(() -> "老车场1小时券 2 1".equals(countRow(stats, 0)));
        stats.performItemClick(stats.getAdapter().getView(1, null, stats), 1, 1);
        CouponCountDetailActivity detail = follow(main);
        final ListView list = (ListView) detail.findViewById(R.id.xListView);
        idleUntil(() -> rows(list) == 2);
        // The coupon sent later, to 粤B77777, comes first in the list.
        assertEquals("粤B77777", plate(list, 1));
        assertEquals("粤B55555", plate(list, 2));

        longPress(list, 2);
        // Nothing has opened a popup yet in this test, so null proves that the used coupon's long
        // press offered none.
        assertNull("a used coupon offers no deletion", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        longPress(list, 1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_coupon_delete));
        idleUntil(() -> "停车券删除成功".equals(latestToast()));
        assertFalse(popup.isShowing());
        idleUntil(() -> "老车场1小时券 1 1".equals(countRow(stats, 0)));

        // opened again, the list shows the deleted coupon as deleted, and it offers nothing
        stats.performItemClick(stats.getAdapter().getView(1, null, stats), 1, 1);
        detail = follow(main);
        final ListView again = (ListView) detail.findViewById(R.id.xListView);
        idleUntil(() -> rows(again) == 2);
        View deleted = again.getAdapter().getView(1, null, again);
        assertEquals("已删除", ((TextView) deleted.findViewById(R.id.tv_issue_status)).getText().toString());
        longPress(again, 1);
        assertFalse(popup.isShowing());
        // The latest popup is still the one from the earlier deletion, so the deleted coupon
        // opened no new one.
        assertEquals(popup, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /**
     * Builds a fresh row view from the adapter with no view to reuse, so the row need not be on
     * screen.
     */
    private static String plate(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_coupon_plate)).getText().toString();
    }

    /** Rows of an XListView's adapter without its header and footer */
    static int rows(ListView list) {
        // A missing adapter counts as no rows; for 16 coupons the adapter holds 18 items and this
        // returns 16.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    /** "name issued used" of a statistics row */
    static String countRow(ListView stats, int row) {
        // Returns null while the row is not loaded yet, so an idleUntil comparison stays false
        // until the list fills; the header shift puts row 0 at position 1.
        if (rows(stats) <= row) return null;
        View v = stats.getAdapter().getView(row + 1, null, stats);
        return ((TextView) v.findViewById(R.id.tv_discountName)).getText() + " "
                + ((TextView) v.findViewById(R.id.tv_totalNum)).getText() + " "
                + ((TextView) v.findViewById(R.id.tv_hasused)).getText();
    }

    /** Picks the day in the date dialog, which shows columns pickers (year, month and day or not) */
    static void pickDate(MainActivity main, Calendar day, int columns) {
        // Tapping the date label opens the DatePickerDialog that is read back below.
        click(main.findViewById(R.id.tv_coupon_day));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(columns, shownPickers(dialog.getDatePicker()));
        // DatePickerDialog takes a zero-based month, the same as Calendar.MONTH, so no +1 is
        // needed here.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Counts NumberPickers that are on screen; a hidden subtree counts 0, so month mode's hidden
     * day column is not counted, and a NumberPicker counts as 1 without its children being
     * searched.
     */
    private static int shownPickers(View view) {
        if (!view.isShown()) return 0;
        if (view instanceof NumberPicker) return 1;
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += shownPickers(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** A long press on the list's row (position counts the header), as the list hands it on */
    static void longPress(ListView list, int position) {
        // Only rows that are laid out as children can match; if position is off screen, row stays
        // null and the assertion fails.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getPositionForView(list.getChildAt(i)) == position) row = list.getChildAt(i);
        }
        assertNotNull("row " + position + " is not on screen", row);
        // The position is passed as both position and id, then the looper is idled so the popup
        // the listener opens is showing before the caller checks it.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
