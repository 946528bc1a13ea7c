package cn.com.pelrara.mobileparkbusiness.login;

import android.app.Activity;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.Signature;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start from the launcher of a user who is logged in: the user and the merchant identities
 * are read again and the main screen of the park's kind opens; a session the server no longer
 * knows goes to the login screen.
 */
public class GuidePageTest extends AppTest {

    /** Starts the app from the launcher (what the last screen started, its permission request, is dropped) */
    private static <T extends Activity> T start() {
        forgetStarted();
        return follow(Robolectric.buildActivity(GuidePageActivity.class).setup().get());
    }

    @Test
    public void aLoggedInStartReadsTheIdentitiesAgainAndPicksAPassedOne() {
        NewMainActivity first = loginWithPassword(PENDING_USER, PASSWORD);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_guide_certify).getVisibility());

        NewMainActivity waiting = start();
        assertEquals(1, waiting.getIntent().getIntExtra("waitingCheckNum", -1));
        assertEquals(0, waiting.getIntent().getIntExtra("notPassNum", -1));
        assertEquals("你的认证还在审核，请耐心等待!", text(waiting, R.id.dialog_text));

        // the park passes the application: the next start opens its business
        server.passAuth(PENDING_USER, 101, 15);
        NewMainActivity passed = start();
        idleUntil(() -> "星河书店".equals(text(passed, R.id.tv_l_head_business_name)));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.ll_has_rights).getVisibility());
    }

    @Test
    public void theStartRoutesAnOldParkToTheOldMainAndAStaleSessionToLogin() throws Exception {
        assertTrue(loginWithSmsCode(OLD_PARK_USER) instanceof MainActivity);

        // the request token of the stored session is accepted
        assertTrue(start() instanceof MainActivity);

        // the same number logs in with a new code on another phone: this session's token is refused
        Map<String, String> sms = new LinkedHashMap<>();
        sms.put("telNo", OLD_PARK_USER);
        sms.put("type", "1");
        sms.put("codeSendType", "0");
        sms.put("randomString", "2026-01-01 10:00:00");
        sms.put("appOfficalType", "2");
        sms.put("sign", Signature.getSign(new HashMap<String, Object>(sms), "YOUR_SIGN_KEY"));
        assertTrue(postForm("/bs/app/appuser/v2/sendsmscode", sms).contains("\"success\":true"));
        Map<String, String> other = new LinkedHashMap<>();
        other.put("telNo", OLD_PARK_USER);
        other.put("password", MD5.encrypt(OLD_PARK_USER, server.lastSmsCode(OLD_PARK_USER, 1), 0));
        other.put("loginType", "0");
        assertTrue(postForm("/bs/app/appuser/login", other).contains("\"success\":true"));

        assertTrue(start() instanceof LoginActivity);
    }
}
