/*
 * Tests the business manager screen, which lists the logged-in user's business identities. Each
 * test logs in through the login screen, opens the manager from the main screen and reads its rows
 * through shownRows. New identities are added with applyFrom. Their review outcome is then changed
 * on the backend with passAuth or rejectAuth, and an AUTH_MSG broadcast makes an open manager
 * reload. Tapping a row, pressing back or tapping the back arrow changes the current identity in
 * BusinessConfig and opens the main screen that goes with it.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.BusinessAuthActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BusinessManagerTest extends BusinessCommonAppTest {

    /**
     * The tests send this broadcast themselves after changing a review on the backend, then wait
     * for the list to refresh.
     */
    private static final String AUTH_MSG = "cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG";

    private static BusinessManagerActivity openManager(NewMainActivity main) {
        click(main.findViewById(R.id.rl_shops_manager));
        return follow(main);
    }

    private static ListView list(BusinessManagerActivity manager) {
        return manager.findViewById(R.id.xlv_business);
    }

    /** Each row as "name|status or counts|checked" */
    private static List<String> shownRows(BusinessManagerActivity manager) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list(manager))) {
            CheckBox cb = row.findViewById(R.id.cb_item_check);
            // texts() already ends with "|", so "checked" comes straight after the bar, and only
            // when the checkbox is both visible and ticked.
            out.add(texts(row) + (cb.getVisibility() == View.VISIBLE && cb.isChecked() ? "checked" : ""));
        }
        return out;
    }

    @Test
    public void theManagerListsMyIdentitiesAndAddsOneThroughTheApplication() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        BusinessManagerActivity manager = openManager(main);
        assertEquals("商户管理", text(manager, R.id.tv_page_title));
        awaitRow(list(manager), "星河咖啡");
        // The current identity is listed first and checked, showing 95 coupons left.
        assertEquals("星河咖啡|星河湾停车场|今日发放：|0张|剩余：|95张|checked", shownRows(manager).get(0));

        BusinessAuthActivity auth = applyFrom(manager, "东门", "东门商业街停车场", "餐厅", "东门餐厅", "DM1101");
        // Tapping the success panel finishes the form, and the form starts a fresh manager.
        click(auth.findViewById(R.id.rly_authSuccess));
        assertTrue(auth.isFinishing());
        BusinessManagerActivity after = follow(auth);
        awaitRow(list(after), "东门餐厅");
        // The new application is still under review, so its row shows "认证中" and has no tick.
        assertEquals("东门餐厅|东门商业街停车场|认证中|", shownRows(after).get(1));
    }

    @Test
    public void choosingAnotherPassedIdentityMakesItCurrentAndOpensItsMainScreen() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        BusinessManagerActivity manager = openManager(main);
        click(applyFrom(manager, "东门", "东门商业街停车场", "餐厅", "东门餐厅", "DM1101").findViewById(R.id.rly_authSuccess));
        BusinessManagerActivity after = follow(manager);
        awaitRow(list(after), "认证中");

        // Marks the user's application at park 102 as passed on the backend; the open screen
        // learns of it only through the broadcast.
        server.passAuth(NEW_PARK_USER, 102, 15);
        after.sendBroadcast(new Intent(AUTH_MSG));
        // The second row shows the remaining count once the refreshed list has come back.
        idleUntil(() -> shownRows(after).get(1).contains("剩余"));
        tapRow(list(after), "东门餐厅");

        assertEquals(1101, BusinessConfig.getBusinessID());
        assertEquals(102, BusinessConfig.getParkID());
        Intent intent = nextStarted(after);
        assertEquals(NewMainActivity.class.getName(), intent.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing keyFromToMain fails the test.
        assertEquals(2, intent.getIntExtra("keyFromToMain", 0));
        assertTrue(after.isFinishing());
        NewMainActivity mainOfIt = launch(intent);
        assertEquals("东门餐厅", text(mainOfIt, R.id.tv_l_head_business_name));
    }

    @Test
    public void leavingWithNoCurrentBusinessPicksTheFirstPassedOneOrShowsTheGuide() {
        // This seeded user has only a pending identity, so no business is current.
        NewMainActivity main = loginWithPassword(PENDING_USER, PASSWORD);
        BusinessManagerActivity manager = openManager(main);
        awaitRow(list(manager), "认证中");
        // Leaving with no current business starts the main screen with the number of pending
        // reviews. A business ID below zero means none was chosen.
        manager.onBackPressed();
        Intent intent = nextStarted(manager);
        assertEquals(1, intent.getIntExtra("waitingCheckNum", 0));
        assertTrue(BusinessConfig.getBusinessID() < 0);
        NewMainActivity waiting = launch(intent);
        assertEquals("你的认证还在审核，请耐心等待!", text(waiting, R.id.dialog_text));
        assertEquals("前往其他车场认证", text(waiting, R.id.dialog_ok));

        // Once park 101 has passed the application, leaving the manager again makes the first
        // passed identity current.
        server.passAuth(PENDING_USER, 101, 15);
        BusinessManagerActivity again = openManager(waiting);
        awaitRow(list(again), "剩余");
        click(again.findViewById(R.id.iv_back));
        NewMainActivity passed = follow(again);
        assertEquals(1002, BusinessConfig.getBusinessID());
        assertEquals("星河书店", text(passed, R.id.tv_l_head_business_name));
        // With a passed identity current, the certification guide is hidden.
        assertFalse(shown(passed, R.id.ll_guide_certify));
    }

    @Test
    public void onlyPassedAndPendingIdentitiesAreListedPassedFirstWithTheCurrentOneChecked() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        BusinessManagerActivity manager = openManager(main);
        click(applyFrom(manager, "星河", "星河湾停车场", "书店", "星河书店", "XH1002").findViewById(R.id.rly_authSuccess));
        BusinessManagerActivity second = follow(manager);
        click(applyFrom(second, "东门", "东门商业街停车场", "餐厅", "东门餐厅", "DM1101").findViewById(R.id.rly_authSuccess));
        BusinessManagerActivity third = follow(second);
        // Only park 102's application passes, so 星河书店 stays under review.
        server.passAuth(NEW_PARK_USER, 102, 15);
        third.sendBroadcast(new Intent(AUTH_MSG));
        // server order: 星河咖啡 (passed), 星河书店 (pending), 东门餐厅 (passed)
        idleUntil(() -> shownRows(third).size() == 3 && shownRows(third).get(1).contains("东门餐厅"));
        // The screen lists passed identities before pending ones, unlike the server's order given
        // above.
        assertTrue(shownRows(third).get(0).startsWith("星河咖啡"));
        assertEquals("星河书店|星河湾停车场|认证中|", shownRows(third).get(2));

        tapRow(list(third), "东门餐厅");
        NewMainActivity mainOfIt = follow(third);
        // After the backend rejects the user's application at park 101, only two rows remain.
        server.rejectAuth(NEW_PARK_USER, 101, "认证码错误");
        BusinessManagerActivity now = openManager(mainOfIt);
        idleUntil(() -> shownRows(now).size() == 2);
        List<String> rows = shownRows(now);
        // The assertion message is the row itself, so a failure shows what the row said. The tick
        // has moved to the identity tapped above.
        assertTrue(rows.get(0), rows.get(0).startsWith("星河咖啡") && !rows.get(0).endsWith("checked"));
        assertTrue(rows.get(1), rows.get(1).startsWith("东门餐厅") && rows.get(1).endsWith("checked"));
    }
}
