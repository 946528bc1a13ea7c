package cn.com.pelrara.mobileparkbusiness.config;

import android.content.Intent;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.login.GuidePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

import static org.junit.Assert.assertTrue;

/**
 * The device's clock is set: the app takes the server's time again and keeps the difference, which
 * the app's clock (DateUtil.getCurDate, the request ts) adds.
 */
public class ServerTimeTest extends AppTest {

    @Test
    public void aClockChangeTakesTheServersTimeAgain() {
        Robolectric.buildActivity(GuidePageActivity.class).setup();
        // the difference kept from before the clock was put right: an hour
        UserConfig.setSystimeSpan(3600_000L);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idleUntil(() -> !"3600000".equals(UserConfig.getSystimeSpan()));
        long serverNow = Instant.now().toEpochMilli();
        assertTrue(Math.abs(DateUtil.getCurDate().getTime() - serverNow) < 3000);
    }
}
