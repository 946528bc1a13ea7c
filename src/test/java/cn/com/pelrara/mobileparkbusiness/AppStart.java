/*
 * Walks the app from GuidePageActivity under Robolectric and prints each screen reached, with its
 * visible texts, for at most ten screens. Each step prints the current activity. If a phone
 * property is set and the current screen is the login screen, the step submits the login once.
 * next() then waits for the activity to start another screen and builds that screen. The walk ends
 * when next() finds nothing to start or after ten screens.
 */
package cn.com.pelrara.mobileparkbusiness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.login.GuidePageActivity;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the stand-in backend, launches the
 * LAUNCHER activity under Robolectric, follows the activities it starts and prints each one's class
 * and visible texts. With -Dphone=... -Dpassword=... it logs in on the login screen.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // The server field is set by AppTest's @Before method, which runs before this method.
        System.out.println("Stand-in backend at " + server.baseUrl());
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are printed.
        Activity activity = Robolectric.buildActivity(GuidePageActivity.class).setup().get();
        String phone = System.getProperty("phone");
        // The cap of ten screens ends the walk even when screens keep starting one another.
        for (int step = 0; activity != null && step < 10; step++) {
            print(activity);
            if (activity instanceof LoginActivity && phone != null) {
                System.out.println("  (logging in as " + phone + ")");
                // If no password property is given, an empty password is submitted.
                submitLogin((LoginActivity) activity, phone, System.getProperty("password", ""));
                // Clearing the phone means the login is submitted only once, even if the login
                // screen comes back.
                phone = null;
            }
            activity = next(activity);
        }
    }

    /**
     * Polls up to 300 times, 10 ms apart, and idles the main looper on each pass so that posted
     * work and network answers run. It returns null when no screen is started in that time.
     */
    private static Activity next(Activity from) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(from).getNextStartedActivity();
            // getNextStartedActivity consumes the intent it returns, so an intent without a
            // component is dropped and polling goes on.
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(cls, intent).setup().get();
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void print(Activity activity) {
        // Idles first so that pending text and layout updates are applied before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text is preferred; a hint is printed in brackets only when the field is empty.
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
