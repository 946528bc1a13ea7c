/*
 * Logs in as different users and checks what the new main screen shows. The full-rights user sees
 * all four tabs, switches between them, opens the drawer and starts a screen from each drawer row.
 * A rights bitmask decides which tabs appear; the first granted tab becomes current, and it sets
 * the payment type the order records open with. A user without passed authentication gets the
 * guide panel, and one whose passed authentication grants no tab rights gets the no-rights panel.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.AboutActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo.BusinessInfoActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record.BusinessIssueRecordActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NewMainTest extends AppTest {

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    /** Clicks the view and returns the class name of the screen it opens. */
    private static String opens(Activity a, int id) {
        // getNextStartedActivity takes the oldest started intent off the queue, so each call
        // reports what this click started, or null if it started nothing.
        click(a.findViewById(id));
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mainScreenShowsGrantedTabsAndDrawerRowsOpenTheirScreens() {
        // This user holds every tab right, so all four tabs show and the first, send, is current.
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);

        assertEquals(View.VISIBLE, visibility(main, R.id.ll_has_rights));
        for (int tab : new int[]{R.id.ll_send_coupon, R.id.ll_buy_coupon, R.id.ll_recharge, R.id.ll_count}) {
            assertEquals(View.VISIBLE, visibility(main, tab));
        }
        assertEquals("发放停车券", text(main, R.id.tv_tab_name));
        assertEquals(View.VISIBLE, visibility(main, R.id.fl_send_discount));
        // The order-records link is hidden on the send tab; it belongs to the buy and recharge
        // tabs.
        assertEquals(View.GONE, visibility(main, R.id.tv_order));

        click(main.findViewById(R.id.ll_count));
        assertEquals("停车券统计", text(main, R.id.tv_tab_name));
        assertEquals(View.VISIBLE, visibility(main, R.id.fl_count));
        assertEquals(View.GONE, visibility(main, R.id.fl_send_discount));

        // the drawer, its header and rows; it slides in frame by frame (computeScroll is a frame's step)
        click(main.findViewById(R.id.iv_person_center));
        DrawerLayout drawer = main.findViewById(R.id.dl_main);
        View left = main.findViewById(R.id.rl_left);
        // The drawer slides in over several frames. Each poll advances the looper 20 ms and runs
        // one computeScroll step, until the left panel reports it is open.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
            return drawer.isDrawerOpen(left);
        });
        assertEquals("星河咖啡", text(main, R.id.tv_l_head_business_name));
        assertEquals(PersonInfoActivity.class.getName(), opens(main, R.id.rl_user_info));
        // The header's QR icon and the user-info row both open the personal info screen.
        assertEquals(PersonInfoActivity.class.getName(), opens(main, R.id.iv_l_head_qrcode));
        assertEquals(BusinessInfoActivity.class.getName(), opens(main, R.id.rl_business_info));
        assertEquals(BusinessManagerActivity.class.getName(), opens(main, R.id.rl_shops_manager));
        assertEquals(MyCertifyActivity.class.getName(), opens(main, R.id.rl_my_certify));
        assertEquals(AboutActivity.class.getName(), opens(main, R.id.rl_about_us));
        assertEquals(BusinessIssueRecordActivity.class.getName(), opens(main, R.id.rl_business_issue));

        click(main.findViewById(R.id.rl_clean_cache));
        assertEquals("缓存清除完毕", ShadowToast.getTextOfLatestToast());

        // the pay app id the server gives is stored when the main screen starts
        idleUntil(() -> "wx0000standin".equals(SharedPrefTool.getValue("parkinfo", "appinfo", "")));
    }

    @Test
    public void rightsBitmaskPicksTheTabsAndTheFirstGrantedTabIsCurrent() {
        // The granted rights are 2 | 4, which is 6. Under them only the buy and recharge tabs
        // show, and buy, the first granted, is current.
        server.passAuth(PENDING_USER, 101, 2 | 4);
        NewMainActivity main = loginWithPassword(PENDING_USER, PASSWORD);

        assertEquals(View.GONE, visibility(main, R.id.ll_send_coupon));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_buy_coupon));
        assertEquals(View.VISIBLE, visibility(main, R.id.ll_recharge));
        assertEquals(View.GONE, visibility(main, R.id.ll_count));
        assertEquals("购买停车券", text(main, R.id.tv_tab_name));
        assertEquals(View.VISIBLE, visibility(main, R.id.fl_buy_discount));
        assertEquals(View.GONE, visibility(main, R.id.fl_recharge));

        // the order records belong to the buy and recharge tabs, filtered by the current one
        assertEquals(View.VISIBLE, visibility(main, R.id.tv_order));
        click(main.findViewById(R.id.tv_order));
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), orders.getComponent().getClassName());
        // The buy tab opens the order records with paymentType 102; the recharge tab uses 101.
        assertEquals(102, orders.getIntExtra("paymentType", 0));

        click(main.findViewById(R.id.ll_recharge));
        assertEquals("充值", text(main, R.id.tv_tab_name));
        click(main.findViewById(R.id.tv_order));
        assertEquals(101, shadowOf(main).getNextStartedActivity().getIntExtra("paymentType", 0));
    }

    @Test
    public void guidePanelWithoutPassedAuthAndNoRightsPanelWithoutRights() {
        // This user has no passed authentication, so the guide panel replaces the tabs and the
        // header reads 未认证.
        NewMainActivity guide = loginWithPassword(PENDING_USER, PASSWORD);
        assertEquals(View.VISIBLE, visibility(guide, R.id.ll_guide_certify));
        assertEquals(View.GONE, visibility(guide, R.id.ll_has_rights));
        assertEquals("认证引导", text(guide, R.id.tv_tab_name));
        assertEquals("未认证", text(guide, R.id.tv_l_head_business_name));
        assertEquals("您还没有认证通过的身份，\n请根据引导申请身份认证!", text(guide, R.id.dialog_text));
        assertEquals("添加认证", text(guide, R.id.dialog_ok));
        // Without passed authentication the issue-record row only shows a toast; the dialog's
        // button opens park selection.
        click(guide.findViewById(R.id.rl_business_issue));
        assertEquals("您还没有认证通过的身份，\n请根据引导申请身份认证", ShadowToast.getTextOfLatestToast());
        assertEquals(ChooseParkActivity.class.getName(), opens(guide, R.id.dialog_ok));

        // Authentication now passes with rights 16, which grant none of the tab rights, so the
        // next login shows the no-rights panel.
        server.passAuth(PENDING_USER, 101, 16);
        // the main screen's permission request is still among the started activities
        forgetStarted();
        NewMainActivity noRights = loginWithPassword(PENDING_USER, PASSWORD);
        assertEquals(View.VISIBLE, visibility(noRights, R.id.ll_no_rights));
        assertEquals(View.GONE, visibility(noRights, R.id.ll_has_rights));
        assertEquals(View.GONE, visibility(noRights, R.id.ll_guide_certify));
        // With no tabs, the title shows the park's name, and the drawer header shows the
        // business's name.
        assertEquals("星河湾停车场", text(noRights, R.id.tv_tab_name));
        assertEquals("星河书店", text(noRights, R.id.tv_l_head_business_name));
    }
}
