package cn.com.pelrara.mobileparkbusiness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import backend.StandInServer;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: each test gets a fresh stand-in backend on a free loopback port, and
 * the app's server setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public abstract class AppTest {
    /** Seeded users (password 123456): new park 101 with all rights, old park 201, a pending one. */
    protected static final String NEW_PARK_USER = "13800000001";
    protected static final String OLD_PARK_USER = "13800000002";
    protected static final String PENDING_USER = "13800000003";
    protected static final String PASSWORD = "123456";

    protected StandInServer server;
    /** This test's requests not yet answered; one left from an earlier test is not counted. */
    private static final Set<Request<?>> requestsInFlight = ConcurrentHashMap.newKeySet();
    private final RequestQueue.RequestEventListener counter = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            requestsInFlight.add(request);
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
            requestsInFlight.remove(request);
        }
    };

    static {
        // The app is made for parks in China, and one screen reads the date in GMT+08:00. Set
        // before any test class computes a date of its own.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
    }

    @Before
    public void startBackend() {
        server = StandInServer.start(0);
        pointAppAt(server.baseUrl());
        requestsInFlight.clear();
        NetUtil.queue.addRequestEventListener(counter);
    }

    @After
    public void stopBackend() {
        NetUtil.queue.removeRequestEventListener(counter);
        UMServiceFactory.clearTestAccounts();
        server.stop();
    }

    /** The setting that SysConfig reads the server addresses from. */
    public static void pointAppAt(String baseUrl) {
        SharedPrefTool.setValue(Constant.SP_SYSCONFIG, Constant.KEY_NEW_PARK_SERVER_URL, baseUrl + "/bs");
        SharedPrefTool.setValue(Constant.SP_SYSCONFIG, Constant.KEY_OLD_PARK_SERVER_URL, baseUrl + "/MobileServer");
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until every request the app has sent is answered and handled. */
    public static void awaitAnswers() {
        idleUntil(() -> requestsInFlight.isEmpty());
    }

    /**
     * The next screen of the app the activity starts (waits for it). Intents without a component
     * (the system's permission request) are passed over.
     */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    /** Starts the screen an intent names, as the system would, keeping its controller (to pause and resume it). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen an intent names, as the system would. */
    public static <T extends Activity> T launch(Intent intent) {
        return AppTest.<T>controller(intent).get();
    }

    /** Waits for the activity to start a screen of the app and launches it. */
    public static <T extends Activity> T follow(final Activity from) {
        return launch(nextStarted(from));
    }

    /** Forgets the activities started so far and not followed. */
    public static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The button showing this text under the view (a key of the plate keyboard), or null */
    public static Button findKey(View view, String key) {
        if (view instanceof Button && key.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button b = findKey(((ViewGroup) view).getChildAt(i), key);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Types into a field the way the keyboard does (one change with the whole text) */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types phone and password (or code) into the login screen and presses login. */
    public static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.etUserName, phone);
        type(login, R.id.etPassword, password);
        click(login.findViewById(R.id.bLogin));
    }

    /** Logs in through the login screen with phone and password; returns the screen it opens. */
    public static <T extends Activity> T loginWithPassword(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submitLogin(login, phone, password);
        return follow(login);
    }

    /** A Weibo sign-in of the account uid; returns the screen it opens. */
    public static <T extends Activity> T loginWithWeibo(String uid) {
        Bundle account = new Bundle();
        account.putString("uid", uid);
        account.putString("access_token", "token-" + uid);
        UMServiceFactory.setTestAccount(SHARE_MEDIA.SINA, account);
        forgetStarted();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_by_wb));
        return follow(login);
    }

    /** Logs in with the SMS code the stand-in texts to the phone; returns the screen it opens. */
    public <T extends Activity> T loginWithSmsCode(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUserName, phone);
        click(login.findViewById(R.id.tv_login_type));
        click(login.findViewById(R.id.btn_getCode));
        idleUntil(() -> server.lastSmsCode(phone, 1) != null);
        submitLogin(login, phone, server.lastSmsCode(phone, 1));
        return follow(login);
    }

    /** A click as a user makes it: after the answers on screen have come, and as ButterKnife's
     * debouncing listeners take it. */
    public static void click(View view) {
        awaitAnswers();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code the image shows, or null when it shows no picture */
    public static String decode(ImageView image) {
        if (!(image.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            // The picture is the code itself, drawn pixel for pixel: read as such, which also reads
            // the codes (about one in a hundred) that the search for a code in a photo misreads.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            throw new AssertionError(e);
        }
    }

    /** A request of another phone (or the user's other app) to the stand-in backend; its reply */
    public String postForm(String path, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
        }
        return new String(reply.toByteArray(), StandardCharsets.UTF_8);
    }
}
