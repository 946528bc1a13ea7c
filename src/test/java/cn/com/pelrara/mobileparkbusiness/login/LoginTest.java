/*
 * Drives LoginActivity through Robolectric with the shared test base: each test builds or logs
 * into a screen, clicks its views, then runs the main looper with idleUntil until the server's
 * answer changes a view, a toast or UserConfig. A login that succeeds is followed to the activity
 * the login screen started, and the type of that activity shows which park's main screen was
 * chosen. A refused login is shown by no started activity and UserConfig still logged out. The
 * code test relies on the server texting at most three codes a day, after which the screen offers
 * the voice code.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in on the login screen (password, SMS or voice code, a third-party account) and logging
 * out from the main screen's drawer.
 */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginOpensTheMainScreenOfTheBusinessPark() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // The business name is filled only when the main screen's own request answers, so the test
        // waits for it instead of reading it at once.
        idleUntil(() -> "星河咖啡".equals(text(main, R.id.tv_l_head_business_name)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_has_rights).getVisibility());
        assertTrue(UserConfig.isLogin());
    }

    @Test
    public void passwordLoginRoutesAnOldParkToTheOldMainAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "654321" is not this user's password, so the server refuses the login and the screen
        // shows the server's message in a toast.
        submitLogin(login, NEW_PARK_USER, "654321");
        idleUntil(() -> "登录失败:密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserConfig.isLogin());

        // The same login flow, given the old-park user, must start MainActivity rather than
        // NewMainActivity.
        assertTrue(loginWithPassword(OLD_PARK_USER, PASSWORD) instanceof MainActivity);
    }

    @Test
    public void smsCodeLoginWithCountdownAndTheVoiceCodeOnceTextsRunOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(NEW_PARK_USER);
        // Switches the screen from password mode to code mode: the code button appears and the
        // password field's hint asks for a code.
        click(login.findViewById(R.id.tv_login_type));
        Button getCode = login.findViewById(R.id.btn_getCode);
        assertEquals(View.VISIBLE, getCode.getVisibility());
        assertEquals("请输入验证码", ((EditText) login.findViewById(R.id.etPassword)).getHint().toString());

        // the gateway texts three codes a day, each followed by the 60 s countdown
        for (int i = 0; i < 3; i++) {
            click(getCode);
            // The button is disabled only once the server has accepted the request and the
            // countdown has started.
            idleUntil(() -> !getCode.isEnabled());
            assertEquals("60秒", getCode.getText().toString());
            // Runs the whole 60 s countdown, so the button is back to its label and enabled before
            // the next round clicks it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            assertEquals("获取验证码", getCode.getText().toString());
            assertTrue(getCode.isEnabled());
        }
        assertEquals(View.GONE, login.findViewById(R.id.ll_audio).getVisibility());
        // The fourth request is over the daily limit: no countdown starts, so the button stays
        // enabled, and the voice-code row is shown.
        click(getCode);
        idleUntil(() -> login.findViewById(R.id.ll_audio).getVisibility() == View.VISIBLE);
        assertEquals("今日短信验证码已达上限，请使用语音验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        // Asking for a voice code starts the countdown on the code button and disables the voice
        // link as well.
        click(login.findViewById(R.id.tv_audio));
        idleUntil(() -> !getCode.isEnabled());
        assertFalse(login.findViewById(R.id.tv_audio).isEnabled());
        // Reads the code the server holds for this number under type 1, the same type the
        // code-login request sends.
        String voice = server.lastSmsCode(NEW_PARK_USER, 1);
        assertNotNull(voice);

        ((EditText) login.findViewById(R.id.etPassword)).setText(voice);
        click(login.findViewById(R.id.bLogin));
        NewMainActivity main = follow(login);
        idleUntil(() -> "星河咖啡".equals(text(main, R.id.tv_l_head_business_name)));
        // A code login is stored as login type 0, the loginType the code-login request in
        // GuidePageTest also sends.
        assertEquals(0, UserConfig.getLoginType());
    }

    @Test
    public void thirdPartyLoginNeedsTheAccountThePlatformAuthorises() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The package is registered before the login screen is built, so QQ already looks
        // installed when the screen sets up.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(login.findViewById(R.id.login_by_qq));
        // With no test account set for QQ, the authorisation ends cancelled: a toast is shown and
        // nothing starts.
        idleUntil(() -> "授权取消".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        Bundle account = new Bundle();
        account.putString("openid", "qq-open-1");
        account.putString("access_token", "qq-token-1");
        // From here on, QQ authorises with this openid and token, so the second tap completes the
        // third-party login.
        UMServiceFactory.setTestAccount(SHARE_MEDIA.QQ, account);
        click(login.findViewById(R.id.login_by_qq));
        NewMainActivity main = follow(login);
        // a new account has no merchant identity yet: the main screen guides to certification
        idleUntil(() -> main.findViewById(R.id.ll_guide_certify).getVisibility() == View.VISIBLE);
        assertEquals("认证引导", text(main, R.id.tv_tab_name));
        assertTrue(UserConfig.isThirdLogin());
    }

    @Test
    public void logoutFromTheDrawerReturnsToLogin() {
        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        // Drops the activities started so far, so follow(main) finds the login screen that the
        // logout starts.
        forgetStarted();
        click(main.findViewById(R.id.iv_person_center));
        click(main.findViewById(R.id.rl_exit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出登录", shadowOf(dialog).getMessage().toString());
        // Only confirming the dialog logs out; the main screen then starts the login screen and
        // finishes.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        LoginActivity login = follow(main);
        assertTrue(main.isFinishing());
        assertFalse(UserConfig.isLogin() || UserConfig.isThirdLogin());
        // The login screen opens with the number of the user who just left already filled in.
        assertEquals(NEW_PARK_USER, ((EditText) login.findViewById(R.id.etUserName)).getText().toString());
        // the next start goes to the login screen
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // Both login flags were cleared, so a fresh launch of the guide page sends the user to
        // login.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
