/*
 * Runs on the plain Robolectric runner without the shared test base, so no one is logged in when
 * the launcher screen starts. GuidePageActivity must start LoginActivity and finish itself, both
 * when a network is present and when there is none. The started intent is reused to build the
 * login screen, which is then checked to be in password mode.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithNobodyLoggedInOpensLoginInPasswordMode() {
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        // The started intent is kept and used to build the login screen, so the screen receives
        // exactly what the guide page passed to it.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.etUserName).getVisibility());
        // In password mode the code button and the voice row are hidden, and the hint asks for the
        // login password.
        assertEquals(View.GONE, login.findViewById(R.id.btn_getCode).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_audio).getVisibility());
        assertEquals("请输入登录密码", ((EditText) login.findViewById(R.id.etPassword)).getHint().toString());
        assertTrue(((Button) login.findViewById(R.id.bLogin)).isShown());
    }

    @Test
    public void launcherOfflineGoesToLoginWithToast() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app sees no connection: it shows a toast and still routes
        // to login.
        shadowOf(cm).setActiveNetworkInfo(null);
        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
