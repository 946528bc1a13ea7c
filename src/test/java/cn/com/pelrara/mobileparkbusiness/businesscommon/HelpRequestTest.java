/*
 * Robolectric tests of merchant help requests: the apply screen checks the plate and the two entry
 * times and sends them, and the records screen lists, pages, revokes and refreshes them. The
 * records screen is held by an ActivityController so the test can pause and stop it while the
 * apply screen is in front and restart it afterwards, as Android does when one screen covers
 * another. openRecords must run first in each test, because openApply, applyFor and backToRecords
 * all use the controller it stores in `records`. Rows are read back as texts joined with "|", and
 * taps are real touch events so the adapter's click handling runs.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply.BusinessIssueActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record.BusinessIssueRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpRequestTest extends BusinessCommonAppTest {

    /** The records screen as the drawer opens it, with its life cycle in the test's hands */
    private ActivityController<BusinessIssueRecordActivity> records;

    /**
     * Logs in, taps the drawer's help-request row and builds the records screen from the intent
     * that tap started, keeping its controller for the other helpers.
     */
    private BusinessIssueRecordActivity openRecords() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_business_issue));
        records = controller(nextStarted(main));
        return records.get();
    }

    /** Opens the apply screen from the records screen (the records screen goes to the back) */
    private BusinessIssueActivity openApply() {
        click(records.get().findViewById(R.id.img_operate));
        Intent intent = nextStarted(records.get());
        // Pausing and stopping the records screen before the apply screen starts repeats the life
        // cycle of a covered activity; backToRecords undoes it.
        records.pause().stop();
        return launch(intent);
    }

    /** Back on the records screen after the apply screen closed */
    private void backToRecords() {
        // Restart, start, resume is the order Android uses when a stopped activity comes back to
        // the front; the tests rely on the resume showing rows added meanwhile.
        records.restart().start().resume();
    }

    private static RecyclerView list(BusinessIssueRecordActivity a) {
        return a.findViewById(R.id.rv_list);
    }

    /** The rows the list shows, each as its texts */
    private static List<String> shownRows(BusinessIssueRecordActivity a) {
        RecyclerView rv = list(a);
        // Runs pending work first so adapter changes are laid out before the children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Only item views with a plate field count, so rows without one, such as the load-more
            // row, are left out.
            if (child.findViewById(R.id.tv_plate) != null) out.add(texts(child));
        }
        return out;
    }

    /** A finger tap on the row */
    private static void tapRow(RecyclerView rv, int index) {
        // The tap lands in the middle of the child, in the RecyclerView's coordinates; a child at
        // left 0 with width 720 gives x = 360.
        View child = rv.getChildAt(index);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share one down time and are 50 ms apart, well under the platform long-press
        // timeout, so they read as a click at the same point.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date and then a time in the two dialogs the field opens */
    private static void pickTime(BusinessIssueActivity apply, int field, Calendar at) {
        // Clicking the field opens the date dialog; confirming it opens the time dialog, which is
        // why the second latestDialog is cast to TimePickerDialog.
        click(apply.findViewById(field));
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // Calendar.MONTH is zero-based, the same as DatePickerDialog expects, so it is passed
        // through unchanged.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Calendar hoursAgo(int hours) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, -hours);
        return c;
    }

    private static String shownTime(Calendar c) {
        // Seconds are always written as 00 because the pickers set only the hour and minute.
        return String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:00", c);
    }

    /** Sends a request for the plate with blank entry times (entered just now) */
    private void applyFor(String plate) {
        // Only the plate is typed; blank entry times are accepted, and the request is done once
        // the apply screen finishes.
        BusinessIssueActivity apply = openApply();
        type(apply, R.id.et_plate, plate);
        click(apply.findViewById(R.id.btn_business_issue));
        idleUntil(apply::isFinishing);
        backToRecords();
    }

    @Test
    public void aHelpRequestWithEntryTimesIsSentAndListed() {
        BusinessIssueRecordActivity rec = openRecords();
        assertEquals("商户求助记录", text(rec, R.id.tv_page_title));
        // The new-park user has no help requests, so the list starts empty.
        assertTrue(shownRows(rec).isEmpty());

        BusinessIssueActivity apply = openApply();
        assertEquals("商户求助", text(apply, R.id.tv_page_title));
        assertFalse(shown(apply, R.id.iv_clear_plate));
        // The plate is typed with a lowercase b; the listed row starts with 粤B12345, so it is sent
        // upper-cased.
        type(apply, R.id.et_plate, "粤b12345");
        assertTrue(shown(apply, R.id.iv_clear_plate));
        Calendar start = hoursAgo(5);
        Calendar end = hoursAgo(3);
        pickTime(apply, R.id.et_start, start);
        pickTime(apply, R.id.et_end, end);
        assertEquals(shownTime(start), text(apply, R.id.et_start));
        assertEquals(shownTime(end), text(apply, R.id.et_end));
        type(apply, R.id.et_issue_remark, "车牌识别错误");
        click(apply.findViewById(R.id.btn_business_issue));
        awaitToast("申请成功！");
        assertTrue(apply.isFinishing());
        // A successful request clears the plate field before the screen finishes.
        assertEquals("", text(apply, R.id.et_plate));

        backToRecords();
        idleUntil(() -> shownRows(rec).size() == 1);
        String row = shownRows(rec).get(0);
        // The row joins its texts with "|": plate, then the unreviewed status, and somewhere the
        // text 车辆未入场.
        assertTrue(row, row.startsWith("粤B12345|未审核|") && row.contains("车辆未入场"));
    }

    @Test
    public void theRecordsLoadAPageAndTheNextOneWhenScrolledToTheEnd() {
        BusinessIssueRecordActivity rec = openRecords();
        // Sends sixteen requests, 粤B10001 to 粤B10016, %02d padding the number to two digits.
        for (int i = 1; i <= 16; i++) {
            applyFor(String.format("粤B100%02d", i));
        }
        RecyclerView rv = list(rec);
        // The newest request comes first, so the list is ready once 粤B10016 heads it.
        idleUntil(() -> !shownRows(rec).isEmpty() && shownRows(rec).get(0).startsWith("粤B10016"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One page holds 15 records, so with 16 sent the adapter holds 15 rows plus the load-more
        // row, and 粤B10001 waits on the second page.
        assertEquals(15 + 1, rv.getAdapter().getItemCount()); // a full page and the load-more row

        // Scrolling to position 15, the load-more row, asks for the next page; that position then
        // shows 粤B10001 and the adapter's data grows to 16.
        rv.scrollToPosition(15);
        idleUntil(() -> {
            View last = rv.getLayoutManager().findViewByPosition(15);
            return last != null && texts(last).startsWith("粤B10001|");
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
    }

    @Test
    public void tappingARecordOffersToRevokeItAndSubmittingRemovesIt() {
        BusinessIssueRecordActivity rec = openRecords();
        applyFor("粤B67890");
        idleUntil(() -> shownRows(rec).size() == 1);

        tapRow(list(rec), 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("撤销", shadowOf(ask).getTitle().toString());
        // The question names the plate of the tapped record between 【】.
        assertEquals("是否要撤销车牌【粤B67890】的求助记录？", shadowOf(ask).getMessage().toString());
        // Confirming sends the revoke; after the success toast the row is gone.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("撤销成功！");
        assertTrue(shownRows(rec).isEmpty());

        // Pausing and resuming checks the revoked record does not come back when the screen
        // reloads.
        records.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownRows(rec).isEmpty());
        applyFor("粤B67891");
        idleUntil(() -> shownRows(rec).size() == 1);
        assertTrue(shownRows(rec).get(0).startsWith("粤B67891"));
    }

    @Test
    public void aRefreshTheServerDoesNotAnswerStopsSpinning() {
        BusinessIssueRecordActivity rec = openRecords();
        // The first load is allowed to finish so the refresh below is the only request left to
        // fail.
        awaitAnswers();
        SwipeRefreshLayout swipe = rec.findViewById(R.id.swipeLayout);
        server.stop();
        // The spinner is set and onRefresh called directly, as a swipe would; with the server
        // stopped, the failure must still clear the spinner.
        swipe.setRefreshing(true);
        rec.onRefresh();
        idleUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void thePlateAndTheEntryTimesAreCheckedBeforeSending() {
        openRecords();
        BusinessIssueActivity apply = openApply();
        click(apply.findViewById(R.id.btn_business_issue));
        assertEquals("请输入车牌号！", ShadowToast.getTextOfLatestToast());

        // 粤B1234 has six characters, one short of an ordinary plate, and is refused before any
        // request.
        type(apply, R.id.et_plate, "粤B1234");
        click(apply.findViewById(R.id.btn_business_issue));
        assertEquals("车牌号:粤B1234格式错误，请重新填写。", ShadowToast.getTextOfLatestToast());

        // The eight-character 粤BD12345 passes the plate check, so the next refusal comes from the
        // times: the end is picked two hours before the start.
        type(apply, R.id.et_plate, "粤BD12345");
        pickTime(apply, R.id.et_start, hoursAgo(2));
        pickTime(apply, R.id.et_end, hoursAgo(4));
        click(apply.findViewById(R.id.btn_business_issue));
        assertEquals("进场时间（止）不能早于进场时间（起）！", ShadowToast.getTextOfLatestToast());

        // With only the end time left, the start becomes required; clearing both lets the request
        // go, as applyFor relies on.
        click(apply.findViewById(R.id.iv_clear_start));
        assertEquals("", text(apply, R.id.et_start));
        click(apply.findViewById(R.id.btn_business_issue));
        assertEquals("进场时间（起）不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());

        click(apply.findViewById(R.id.iv_clear_end));
        click(apply.findViewById(R.id.btn_business_issue));
        awaitToast("申请成功！");
    }
}
