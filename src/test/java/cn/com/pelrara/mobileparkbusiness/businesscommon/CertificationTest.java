/*
 * Robolectric tests that drive the business-certification flow against the test server held in
 * `server`. Each test logs in, follows the screens each tap starts, types into the form, and runs
 * the main looper until the asserted view, row or toast appears. The flows run from my
 * certifications or the main screen's guide, through the park search, to the business choice and
 * the submission. They also cover the rejected-record resubmission, the no-network retry and the
 * hand-off of an old-version park to identity auth.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import backend.StandInServer;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppParkAuthType;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.BusinessAuthActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness.ChooseBusinessActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness.SecondChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark.ChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.userauth.IdentityAuthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CertificationTest extends BusinessCommonAppTest {

    @Test
    public void applyFromMyCertificationsEndsOnTheSuccessPanelAndListsTheApplication() {
        // The new-park user already has one application, so the list shows its coffee-shop row
        // before anything is added.
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        ListView list = mine.findViewById(R.id.xlv_certify);
        awaitRow(list, "星河咖啡");

        // The operate icon opens the park search; choosePark searches with the first text and
        // picks the row with the second, and launch starts the form from the intent that pick
        // produced.
        click(mine.findViewById(R.id.img_operate));
        ChooseParkActivity choose = follow(mine);
        BusinessAuthActivity auth = launch(choosePark(choose, "东门", "东门商业街停车场"));
        assertEquals("东门商业街停车场", text(auth, R.id.choose_park_name));
        // The phone field is filled in with the logged-in number, not typed by the test.
        assertEquals(NEW_PARK_USER, text(auth, R.id.et_tel_num));

        chooseBusiness(auth, "餐厅", "东门餐厅");
        assertEquals("东门餐厅", text(auth, R.id.tv_choose_business_name));
        type(auth, R.id.et_auth_code, "DM1101");
        type(auth, R.id.et_auth_person, "张三");
        type(auth, R.id.et_address, "东门步行街20号");
        click(auth.findViewById(R.id.btn_submit));
        // Submitting answers over the network, so the looper is run until the success panel shows
        // rather than asserting at once.
        idleUntil(() -> shown(auth, R.id.rly_authSuccess));

        click(auth.findViewById(R.id.rly_authSuccess));
        // Tapping the success panel finishes the form and starts my certifications again, which is
        // why the list is read from a new activity here.
        assertTrue(auth.isFinishing());
        MyCertifyActivity after = follow(auth);
        ListView rows = after.findViewById(R.id.xlv_certify);
        awaitRow(rows, "东门餐厅");
        // A pending application cannot be edited: tapping its row only shows a toast and opens
        // nothing.
        tapRow(rows, "东门餐厅");
        awaitToast("不能再修改信息，请等待审核!");
    }

    /** Login, my certifications, add: the auth form for the park */
    private BusinessAuthActivity openAuthForm(String search, String park) {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        click(mine.findViewById(R.id.img_operate));
        ChooseParkActivity choose = follow(mine);
        return launch(choosePark(choose, search, park));
    }

    @Test
    public void changingTheParkInTheFormSearchesBusinessesOfTheNewPark() {
        BusinessAuthActivity auth = openAuthForm("东门", "东门商业街停车场");
        chooseBusiness(auth, "餐厅", "东门餐厅");

        // The park row starts the second park chooser for a result, and the same intent is kept so
        // the result can be handed back against it.
        click(auth.findViewById(R.id.ll_choose_park));
        Intent intent = nextStarted(auth);
        SecondChooseParkActivity second = launch(intent);
        type(second, R.id.et_park, "星河");
        ListView parks = second.findViewById(R.id.xlv_park);
        awaitRow(parks, "星河湾停车场");
        tapRow(parks, "星河湾停车场");
        assertEquals("星河湾停车场", text(second, R.id.et_park));
        click(second.findViewById(R.id.btn_submit));
        assertTrue(second.isFinishing());
        // Robolectric does not pass results between activities by itself; this hands the chooser's
        // result code and data to the form's onActivityResult, matched by the original intent.
        shadowOf(auth).receiveResult(intent, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertEquals("星河湾停车场", text(auth, R.id.choose_park_name));
        // the business of the other park is no longer chosen
        assertEquals("", text(auth, R.id.tv_choose_business_name));

        // Once the park has changed, the business search runs within the new park, so a business
        // of that park can now be picked and submitted.
        chooseBusiness(auth, "书店", "星河书店");
        type(auth, R.id.et_auth_code, "XH1002");
        type(auth, R.id.et_auth_person, "张三");
        click(auth.findViewById(R.id.btn_submit));
        idleUntil(() -> shown(auth, R.id.rly_authSuccess));
    }

    @Test
    public void editingTheNameOfAPickedBusinessHidesSubmit() {
        BusinessAuthActivity auth = openAuthForm("星河", "星河湾停车场");
        click(auth.findViewById(R.id.ll_choose_business_name));
        ChooseBusinessActivity choose = launch(nextStarted(auth));
        type(choose, R.id.etBusiness, "咖啡");
        ListView list = choose.findViewById(R.id.xListView);
        awaitRow(list, "星河咖啡");
        tapRow(list, "星河咖啡");
        // Submit only shows once a business has been picked from the list.
        assertTrue(shown(choose, R.id.btn_submit));

        type(choose, R.id.etBusiness, "书店");
        // Retyping the name after the pick hides submit again, so a typed name that no longer
        // matches a picked business cannot be sent.
        assertFalse(shown(choose, R.id.btn_submit));
    }

    @Test
    public void aFailedSubmitShowsTheNoNetworkPanelAndItsTapSendsAgain() {
        BusinessAuthActivity auth = openAuthForm("星河", "星河湾停车场");
        chooseBusiness(auth, "书店", "星河书店");
        type(auth, R.id.et_auth_code, "XH1002");
        type(auth, R.id.et_auth_person, "张三");

        // With the server stopped, the submit request fails; the form shows the failure toast and
        // the no-network panel instead of success.
        server.stop();
        click(auth.findViewById(R.id.btn_submit));
        awaitToast("网络请求失败");
        assertTrue(shown(auth, R.id.rly_authNoNet));
        assertFalse(shown(auth, R.id.rly_authSuccess));

        // The restarted server may listen at another address, so the app is pointed at its base
        // URL again before the retry.
        server = StandInServer.start(0);
        pointAppAt(server.baseUrl());
        // The refresh area sends the same form again: the no-network panel hides at once and
        // success follows when the answer arrives.
        click(auth.findViewById(R.id.lly_authRefresh));
        assertFalse(shown(auth, R.id.rly_authNoNet));
        idleUntil(() -> shown(auth, R.id.rly_authSuccess));
    }

    @Test
    public void aRejectedCertificationOpensFilledInAndIsSentAgainUnderItsID() {
        // The server marks this user's application for park 101 as rejected with a reason, which
        // the first row shows next to the status.
        server.rejectAuth(PENDING_USER, 101, "地址不符");
        NewMainActivity main = loginWithPassword(PENDING_USER, PASSWORD);
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        ListView list = mine.findViewById(R.id.xlv_certify);
        awaitRow(list, "认证不通过");
        assertTrue(texts(rows(list).get(0)).contains("地址不符"));

        // Tapping a rejected row opens the form filled in with the earlier application's park,
        // business, code, person and address.
        tapRow(list, "星河书店");
        BusinessAuthActivity auth = follow(mine);
        assertEquals("星河湾停车场", text(auth, R.id.choose_park_name));
        assertEquals("星河书店", text(auth, R.id.tv_choose_business_name));
        assertEquals("XH1002", text(auth, R.id.et_auth_code));
        assertEquals("王五", text(auth, R.id.et_auth_person));
        assertEquals("星河湾商业街8号", text(auth, R.id.et_address));
        type(auth, R.id.et_address, "星河湾商业街8号二楼");
        click(auth.findViewById(R.id.btn_submit));
        idleUntil(() -> shown(auth, R.id.rly_authSuccess));

        // The resubmission updates the same application, so the list still holds one row, now
        // pending again, instead of adding a second.
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity again = follow(main);
        ListView after = again.findViewById(R.id.xlv_certify);
        awaitRow(after, "待认证");
        assertEquals(1, rows(after).size());
    }

    @Test
    public void anOldVersionParkHandsOnToIdentityAuthWithItsMerchantIdentities() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        click(main.findViewById(R.id.rl_my_certify));
        MyCertifyActivity mine = follow(main);
        click(mine.findViewById(R.id.img_operate));
        ChooseParkActivity choose = follow(mine);
        // a change typed at once after another is searched once typing pauses
        type(choose, R.id.et_park, "东门");
        type(choose, R.id.et_park, "南山");
        // Lets outstanding server answers arrive before the looper clock is moved on.
        awaitAnswers();
        // Moving the main looper clock by 500 ms lets the delayed search for the last text run, so
        // the list holds results for "南山" and not "东门".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView parks = choose.findViewById(R.id.xlv_park);
        awaitRow(parks, "南山老街停车场");
        tapRow(parks, "南山老街停车场");
        // This park is an old-version park, so submit hands on to identity auth instead of the
        // business form.
        click(choose.findViewById(R.id.btn_submit));

        // A one-element array lets the lambda below store the entry it found, since a lambda can
        // only capture effectively final locals.
        final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // the screens started before (as requestCode -1) come first in the record; skip them
        idleUntil(() -> (started[0] = shadowOf(choose).getNextStartedActivityForResult()) != null
                && started[0].intent.getComponent() != null
                && IdentityAuthActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
        // Identity auth is started for a result with request code 0.
        assertEquals(0, started[0].requestCode);
        Intent intent = started[0].intent;
        // The park ID travels as a Serializable extra here, and authFrom is 1 on this path, while
        // the rejected-record path in MyCertifyTest passes 2.
        assertEquals(201, intent.getSerializableExtra("parkID"));
        assertEquals(1, intent.getIntExtra("authFrom", 0));
        // The extra is a serialized list, so the cast is unchecked; the park offers two auth
        // types, each with app visible type 2.
        List<AppParkAuthType> types = (List<AppParkAuthType>) intent.getSerializableExtra("parkAuthTypeList");
        assertEquals(2, types.size());
        for (AppParkAuthType t : types) assertEquals(2, t.getAppVisibleType());
        // The user holds no identities in this park yet, so the list of existing user auths is
        // empty.
        assertTrue(((List<?>) intent.getSerializableExtra("userAuthList")).isEmpty());
        assertTrue(UserConfig.getUser().getAppUserID() > 0);
    }

    @Test
    public void aBusinessAndItsAuthCodeAreRequiredAndAWrongCodeIsRefused() {
        NewMainActivity main = loginWithPassword(PENDING_USER, PASSWORD);
        // A user without an approved certification sees the guide on the main screen, and its
        // button leads straight to the park search.
        assertTrue(shown(main, R.id.ll_guide_certify));
        assertEquals("添加认证", text(main, R.id.dialog_ok));
        click(main.findViewById(R.id.dialog_ok));
        ChooseParkActivity choose = follow(main);
        BusinessAuthActivity auth = launch(choosePark(choose, "星河", "星河湾停车场"));

        type(auth, R.id.et_auth_code, "XH1001");
        click(auth.findViewById(R.id.btn_submit));
        // The missing business is caught before any request, so the toast is already there and no
        // waiting is needed.
        assertEquals("请选择商户", ShadowToast.getTextOfLatestToast());

        chooseBusiness(auth, "咖啡", "星河咖啡");
        // A code of only a space counts as empty, so the input is trimmed before the check.
        type(auth, R.id.et_auth_code, " ");
        click(auth.findViewById(R.id.btn_submit));
        assertEquals("请输入商家认证码", ShadowToast.getTextOfLatestToast());

        // XH1002 is the code that passes for 星河书店 in the tests above, so for 星河咖啡 the server
        // refuses it and the success panel stays hidden.
        type(auth, R.id.et_auth_code, "XH1002");
        type(auth, R.id.et_auth_person, "李四");
        click(auth.findViewById(R.id.btn_submit));
        awaitToast("认证码错误");
        assertFalse(shown(auth, R.id.rly_authSuccess));
    }
}
