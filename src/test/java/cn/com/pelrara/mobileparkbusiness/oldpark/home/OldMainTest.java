/*
 * Walks the old main screen after login: switching between the send and statistics tabs, then
 * opening the side drawer and tapping its rows. Each navigation row is checked by the class of the
 * activity it starts, through the opens helper. The clean-cache and exit rows are checked by their
 * effects: the file, the preference and the login state.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.AboutActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record.BusinessIssueRecordActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.OldParkTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old-park main screen: its two tabs and the drawer's rows */
public class OldMainTest extends OldParkTestBase {

    @Test
    public void tabsAndDrawerRows() throws Exception {
        final MainActivity main = openOldMain();
        // Opening the main screen stores the time of the app update check, which must be within
        // the last 60 seconds.
        assertTrue(SharedPrefTool.getValue("SP_APK", "APK_CHECK_TIME").getTime() > System.currentTimeMillis() - 60000);
        assertEquals("发放停车券", text(main, R.id.tv_tab_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_send_discount).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_count).getVisibility());

        click(main.findViewById(R.id.ll_count));
        assertEquals("停车券统计", text(main, R.id.tv_tab_name));
        assertEquals(View.GONE, main.findViewById(R.id.fl_send_discount).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_count).getVisibility());
        // The chosen statistics tab's label turns rgb(0, 146, 255).
        assertEquals(Color.rgb(0, 146, 255), ((TextView) main.findViewById(R.id.tv_count)).getCurrentTextColor());
        // No coupons have been sent in this test, so the statistics list shows its empty view.
        idleUntil(() -> main.findViewById(R.id.ll_xlist_no_data).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ll_send_coupon));
        assertEquals("发放停车券", text(main, R.id.tv_tab_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_send_discount).getVisibility());

        click(main.findViewById(R.id.img_person_center));
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.dl_main);
        // 60 frames of 16 ms advance about 960 ms; computeScroll after each frame moves the drawer
        // one animation step.
        for (int frame = 0; frame < 60; frame++) { // the drawer slides in as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.rl_left)));
        // The drawer header shows the business name of the logged-in user.
        assertEquals("南山停车管理处", text(main, R.id.tv_l_head_business_name));
        opens(main, R.id.rl_user_info, PersonInfoActivity.class);
        opens(main, R.id.rl_shops_manager, BusinessManagerActivity.class);
        opens(main, R.id.rl_my_certify, MyCertifyActivity.class);
        opens(main, R.id.rl_about_us, AboutActivity.class);
        opens(main, R.id.rl_business_issue, BusinessIssueRecordActivity.class);

        // Seeds a located city and a cached head image so the clean-cache row has something to
        // remove from both.
        SharedPrefTool.setValue("SP_LOCATE_CITY", "city", "深圳");
        File cached = new File(PelraraApplication.getRootPath(), "head.jpg");
        assertTrue(cached.createNewFile());
        click(main.findViewById(R.id.rl_clean_cache));
        assertEquals("缓存清除完毕", latestToast());
        assertFalse(cached.exists());
        // Cleaning clears the city preference as well, so it reads back as the default "".
        assertEquals("", SharedPrefTool.getValue("SP_LOCATE_CITY", "city", ""));

        click(main.findViewById(R.id.rl_exit));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录", shadowOf(ask).getMessage().toString());
        // Confirming the exit dialog logs the user out and starts the login screen.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(UserConfig.isLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /**
     * Taps a drawer row and asserts that the next activity the main screen started is screen.
     */
    private static void opens(MainActivity main, int row, Class<?> screen) {
        click(main.findViewById(row));
        assertEquals(screen.getName(), nextStarted(main).getComponent().getClassName());
    }
}
