/*
 * Checks the rules that login and start-up rest on, against the test backend. A guide-page start
 * fetches the phone and plate rules and stores them under "regInfo". The login screen then checks
 * numbers against the stored rule before any request is sent. A later test shows that a
 * third-party login whose identity list is empty leaves the main screen uncertified, both on first
 * login and on the next start.
 */
package cn.com.pelrara.mobileparkbusiness.common;

import android.view.View;
import android.widget.EditText;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.login.GuidePageActivity;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the login and start rest on: the phone and plate rules the server gives, and how an
 * empty list in a reply is read.
 */
public class RulesTest extends AppTest {

    /**
     * Runs after each test and sets the server type back to 0, so a type set during one test does
     * not carry into the next.
     */
    @After
    public void reset() {
        SysConfig.setServerType(0);
    }

    @Test
    public void phoneAndPlateRulesComeFromTheServer() {
        LoginActivity login = follow(Robolectric.buildActivity(GuidePageActivity.class).setup().get());
        // The rules come back asynchronously on the main looper, so the test waits until a
        // non-empty phone rule has been stored before reading it.
        idleUntil(() -> !"".equals(SharedPrefTool.getValue("regInfo", "phoneNumberReg", "")));
        assertEquals("^1[3-9]\\d{9}$", SharedPrefTool.getValue("regInfo", "phoneNumberReg", ""));
        assertEquals("^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]$",
                SharedPrefTool.getValue("regInfo", "plateNumberReg", ""));
        assertEquals("false", SharedPrefTool.getValue("regInfo", "isSomeFuncDeveloping", ""));

        // numbers the rule refuses never reach the server
        submitLogin(login, "", PASSWORD);
        // An empty number stops at the first check: only a toast appears and no request is made.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        submitLogin(login, "12800000001", PASSWORD);
        assertEquals("电话号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // This switches the login screen to SMS-code mode, where the code button runs the same
        // phone check.
        click(login.findViewById(R.id.tv_login_type));
        ((EditText) login.findViewById(R.id.etUserName)).setText("1380000000");
        click(login.findViewById(R.id.btn_getCode));
        assertEquals("电话号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // No code was recorded for the number and the button was never disabled, which shows the
        // refused number never reached the server.
        assertNull(server.lastSmsCode("1380000000", 1));
        assertTrue(login.findViewById(R.id.btn_getCode).isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());

        // a narrower rule from the server is the one used
        SharedPrefTool.setValue("regInfo", "phoneNumberReg", "^13\\d{9}$");
        // A second tap on the login type switches back to password login.
        click(login.findViewById(R.id.tv_login_type));
        // The default rule would accept 159…, but the stored "^13" rule refuses it, which shows
        // the check reads the stored value at submit time.
        submitLogin(login, "15900000001", PASSWORD);
        assertEquals("电话号码格式错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // the "0000" prefix (test server) is not part of the number
        submitLogin(login, "0000" + NEW_PARK_USER, PASSWORD);
        assertTrue(follow(login) instanceof NewMainActivity);

        // plates: the server's rule for ordinary plates, the new-energy rule for type "1"
        assertTrue(RegularExpression.isPlate("粤B12345", "0"));
        assertTrue(RegularExpression.isPlate("粤B1234学", "0"));
        assertFalse(RegularExpression.isPlate("粤B1234", "0"));
        assertFalse(RegularExpression.isPlate("粤BI2345", "0"));
        assertFalse(RegularExpression.isPlate("粤B12345", "1"));
        assertTrue(RegularExpression.isPlate("粤BD12345", "1"));
        assertTrue(RegularExpression.isPlate("粤B12345F", "1"));
        assertFalse(RegularExpression.isPlate("粤BDI2345", "1"));
    }

    @Test
    public void anEmptyIdentityListIsReadAsNoIdentity() {
        // This Weibo account has no certified identity, so the main screen shows the certification
        // guide.
        NewMainActivity first = loginWithWeibo("wb-uid-1");
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_guide_certify).getVisibility());

        // the next start reads the user and the (empty) list again with the third-party session
        forgetStarted();
        // The restarted guide page goes straight to the main screen using the saved third-party
        // session.
        NewMainActivity main = follow(Robolectric.buildActivity(GuidePageActivity.class).setup().get());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_guide_certify).getVisibility());
        assertEquals("未认证", text(main, R.id.tv_l_head_business_name));
        assertEquals("您还没有认证通过的身份，\n请根据引导申请身份认证!", text(main, R.id.dialog_text));
        assertEquals(-1, BusinessConfig.getBusinessID());
    }
}
