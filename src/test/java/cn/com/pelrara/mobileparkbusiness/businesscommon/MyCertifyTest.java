/*
 * Robolectric tests of the my-certifications list: every status it shows, the reload on the auth
 * broadcast, the guide shown when a user has no certification, and the hand-off of a rejected
 * old-park identity to identity auth. Tests put data on the server, either through the server's
 * own setters or by posting the old-park form, then log in and read the list.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.content.Intent;
import android.widget.ListView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.userauth.IdentityAuthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyCertifyTest extends BusinessCommonAppTest {

    @Test
    public void myCertificationsListEveryStatusAndRefreshOnTheAuthMessage() {
        NewMainActivity main = loginWithPassword(PENDING_USER, PASSWORD);
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        assertEquals("我的认证", text(mine, R.id.tv_page_title));
        assertTrue(shown(mine, R.id.img_operate));
        ListView list = mine.findViewById(R.id.xlv_certify);
        // This user has one pending application for park 101.
        awaitRow(list, "待认证");
        assertEquals(1, rows(list).size());

        // The server approves that application; sending the auth broadcast makes the open list
        // load again and show the new status in the same single row.
        server.passAuth(PENDING_USER, 101, 15);
        mine.sendBroadcast(new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_AUTH_MSG"));
        awaitRow(list, "认证通过");
        assertEquals(1, rows(list).size());
        assertTrue(texts(rows(list).get(0)).startsWith("星河书店|"));
        tapRow(list, "星河书店");
        // An approved row cannot be edited either; tapping it only shows this toast.
        assertEquals("认证已通过，不能再修改信息!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoCertificationTheGuideLeadsToTheParkSearch() {
        // This Weibo account has no certification, so the screen shows the guide and hides the
        // list.
        NewMainActivity main = loginWithWeibo("wb-2001");

        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        idleUntil(() -> shown(mine, R.id.ll_guide_certify));
        assertFalse(shown(mine, R.id.xlv_certify));
        click(mine.findViewById(R.id.dialog_ok));
        Intent intent = nextStarted(mine);
        assertEquals(ChooseParkActivity.class.getName(), intent.getComponent().getClassName());
        // Before the park search starts, the screen records where it came from in shared
        // preferences, under file "SP_APK" and key "choose_park_from".
        assertEquals("from_my_cretify", SharedPrefTool.getValue("SP_APK", "choose_park_from", null));
    }

    /** The old-park application the user made earlier (IdentityAuthActivity's form), sent to the old server */
    private void oldParkApplicationOf13800000002(int authTypeID, String plate) throws Exception {
        // LinkedHashMap keeps the fields in the order they are put, so the form is posted in that
        // order.
        Map<String, String> form = new LinkedHashMap<>();
        form.put("userID", "5002");
        form.put("pwd", "e62479264a5c22ffe4d7f3aa134dc2f4");
        form.put("parkID", "201");
        form.put("authTypeID", "" + authTypeID);
        form.put("plate", plate);
        form.put("userInfo", "姓名:李四");
        postForm("/MobileServer/home/userAuthApply", form);
    }

    @Test
    public void aRejectedOldParkIdentityHandsOnToIdentityAuthWithItsRecord() throws Exception {
        // The old-park user applies for auth type 33 in park 201, and the server then rejects that
        // application with a reason.
        oldParkApplicationOf13800000002(33, "粤B55555");
        server.rejectAuth(OLD_PARK_USER, 201, "信息不全");
        MainActivity main = loginWithPassword(OLD_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        ListView list = mine.findViewById(R.id.xlv_certify);
        awaitRow(list, "认证不通过");
        tapRow(list, "认证不通过");

        Intent intent = nextStarted(mine);
        assertEquals(IdentityAuthActivity.class.getName(), intent.getComponent().getClassName());
        // A rejected old-park row opens identity auth with the park as an int extra, authFrom 2,
        // the rejected record of type 33, the park's three auth types and the user's two existing
        // auths.
        assertEquals(201, intent.getIntExtra("parkID", 0));
        assertEquals(2, intent.getIntExtra("authFrom", 0));
        assertEquals(33, ((BusinessUserAuth) intent.getSerializableExtra("businessUserAuth")).getAuthTypeID());
        assertEquals(3, ((List<?>) intent.getSerializableExtra("parkAuthTypeList")).size());
        assertEquals(2, ((List<?>) intent.getSerializableExtra("userAuthList")).size());
    }
}
