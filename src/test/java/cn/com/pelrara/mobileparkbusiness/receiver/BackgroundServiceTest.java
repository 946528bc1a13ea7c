/*
 * Tests two background paths of the app: a boot broadcast restarting push, and a location fix
 * travelling from LocationService into UserConfig and the plate-province box on the send screen.
 * The boot test sends the same broadcast twice, once without and once with the login flag in
 * UserConfig, and compares the device token with the push registration id. The location test sets
 * a fixed BDLocation, logs in, then starts by hand the service that the main screen asked for. The
 * @After hook clears the fixed location, which is set through a static call.
 */
package cn.com.pelrara.mobileparkbusiness.receiver;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.AppTest;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The receivers and the location service: boot restarting push, a location fix reaching the
 * send tab.
 */
public class BackgroundServiceTest extends AppTest {

    @After
    public void noFix() {
        // The fix is set statically, so clearing it after each test keeps it from reaching other
        // tests.
        LocationClient.setTestLocation(null);
    }

    @Test
    public void bootRestartsThePushServiceOfALoggedInUserOnly() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idleUntil(() -> true);
        // Without the login flag, the boot broadcast leaves both the saved device token and the
        // push registration id empty.
        assertEquals("", UserConfig.getDeviceToken());
        assertEquals("", PushAgent.getInstance(app).getRegistrationId());

        // The login flag a login left in the preferences, which a restart keeps.
        UserConfig.setLogin(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Registration finishes asynchronously, so the test waits for a non-empty token and then
        // checks that it is the push registration id.
        idleUntil(() -> !"".equals(UserConfig.getDeviceToken()));
        assertEquals(PushAgent.getInstance(app).getRegistrationId(), UserConfig.getDeviceToken());
        assertTrue(PushAgent.getInstance(app).isEnabled());
    }

    @Test
    public void aLocationFixReachesUserConfigAndThePlateProvince() {
        Application app = RuntimeEnvironment.getApplication();
        // The location and storage permissions are granted before the main screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLatitude(30.25);
        here.setLongitude(120.17);
        // The province "浙江省" is expected to give the plate prefix "浙", its first character.
        here.setProvince("浙江省");
        here.setCity("杭州市");
        here.setDistrict("西湖区");
        LocationClient.setTestLocation(here);

        NewMainActivity main = loginWithPassword(NEW_PARK_USER, PASSWORD);
        TextView province = (TextView) ((LinearLayout) main.findViewById(R.id.ll_car_num)).getChildAt(0);
        // Once the account money shows, the main screen has loaded, and the province box must not
        // show 浙 yet, so the later 浙 can only come from the service run below.
        idleUntil(() -> ((TextView) main.findViewById(R.id.tv_account_money)).getText().length() > 0);
        assertFalse("浙".equals(province.getText().toString()));

        // The system runs the service the main screen started.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the main screen started, then created and
        // given one start command with flags 0 and start id 1.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started);
        service.create().startCommand(0, 1);

        idleUntil(() -> "浙".equals(province.getText().toString()));
        assertEquals("浙", UserConfig.getPlateFirst());
        // Coordinates are compared with a 1e-9 tolerance; getLongtitude is the name UserConfig
        // uses.
        assertEquals(30.25, UserConfig.getLatitude(), 1e-9);
        assertEquals(120.17, UserConfig.getLongtitude(), 1e-9);
        // Started from the main screen: one fix, then the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
