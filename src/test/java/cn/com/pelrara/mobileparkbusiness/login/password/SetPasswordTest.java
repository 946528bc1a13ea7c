/*
 * A first code login by an unknown number lands on SetPasswordActivity in set mode. The reset path
 * reaches the same activity from the profile in reset mode, with the phone number filled in and
 * locked. Each test ends by logging in with the new password, which shows that the backend stored
 * it. A second login in the same test first calls forgetStarted, so follow finds the newly started
 * main screen.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import android.view.View;
import android.widget.Button;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.PersonInfoActivity;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new user sets a password after the first code login; a user resets it with an SMS code from
 * the profile.
 */
public class SetPasswordTest extends AppTest {

    @Test
    public void aNewUserSetsAPasswordAfterTheFirstCodeLogin() {
        // This number is not among the seeded users, so the code login treats it as new and opens
        // the set-password screen.
        String tel = "13900000009";
        SetPasswordActivity set = loginWithSmsCode(tel);
        assertEquals("设置密码", text(set, R.id.tv_page_title));
        // In set mode the reset-only part of the layout stays hidden.
        assertEquals(View.GONE, set.findViewById(R.id.ll_reset_psd).getVisibility());
        type(set, R.id.et_psd, "abc123");
        type(set, R.id.et_re_psd, "abc124");
        click(set.findViewById(R.id.btn_ok));
        // The mismatch is caught before any request is sent: a toast appears and no screen starts.
        assertEquals("密码不一致，请确认后重新输入！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
        // letters count in their case
        type(set, R.id.et_re_psd, "ABC123");
        click(set.findViewById(R.id.btn_ok));
        // Waits for any pending answers, so a screen started late would still be seen by the next
        // check.
        awaitAnswers();
        assertNull(shadowOf(set).getNextStartedActivity());

        type(set, R.id.et_re_psd, "abc123");
        click(set.findViewById(R.id.btn_ok));
        // Matching passwords open the main screen. A new user has no merchant identity yet, so the
        // main screen guides to certification.
        NewMainActivity main = follow(set);
        assertEquals("密码设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_guide_certify).getVisibility());

        // the backend now holds the password
        forgetStarted();
        assertTrue(loginWithPassword(tel, "abc123") instanceof NewMainActivity);
    }

    @Test
    public void aUserResetsThePasswordWithAnSmsCodeFromTheProfile() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        forgetStarted();
        click(main.findViewById(R.id.iv_person_center));
        click(main.findViewById(R.id.rl_user_info));
        PersonInfoActivity info = follow(main);
        click(info.findViewById(R.id.rl_reset_pwd));

        SetPasswordActivity reset = follow(info);
        assertEquals("重置密码", text(reset, R.id.tv_page_title));
        assertEquals(NEW_PARK_USER, text(reset, R.id.et_tel_num));
        // In reset mode the number comes from the logged-in user and cannot be edited.
        assertFalse(reset.findViewById(R.id.et_tel_num).isEnabled());
        Button getCode = reset.findViewById(R.id.btn_code);
        click(getCode);
        idleUntil(() -> !getCode.isEnabled());
        // Takes the code the server issued to this number under type 3, instead of reading a real
        // SMS.
        type(reset, R.id.et_code, server.lastSmsCode(NEW_PARK_USER, 3));
        type(reset, R.id.et_psd, "654321");
        type(reset, R.id.et_re_psd, "654321");
        click(reset.findViewById(R.id.btn_ok));
        // The reset screen finishes itself once the server accepts the new password.
        idleUntil(reset::isFinishing);
        assertEquals("密码重置成功！", ShadowToast.getTextOfLatestToast());

        // the old password is refused, the new one logs in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, NEW_PARK_USER, PASSWORD);
        // The old password is now refused with the same failure toast as any wrong password.
        idleUntil(() -> "登录失败:密码错误".equals(ShadowToast.getTextOfLatestToast()));
        forgetStarted();
        assertTrue(loginWithPassword(NEW_PARK_USER, "654321") instanceof NewMainActivity);
    }
}
