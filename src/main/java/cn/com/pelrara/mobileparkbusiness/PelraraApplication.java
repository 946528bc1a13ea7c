/*
 * Application object that sets up shared state at startup. It publishes itself as a static
 * instance, gives NetUtil a Volley request queue, and tracks every live activity through lifecycle
 * callbacks, so screens can be closed by class or all at once. getSysTime asks the server for its
 * clock and stores the offset from local time in UserConfig. The other static helpers read screen
 * metrics, convert dp to pixels, choose a cache directory, read this package's version and check
 * whether other apps are installed. Helpers that use instance need onCreate to have run first.
 */
package cn.com.pelrara.mobileparkbusiness;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetURL;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import com.android.volley.toolbox.Volley;
import com.umeng.message.PushAgent;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 应用入口：初始化网络队列，并记录打开的界面
 */
public class PelraraApplication extends Application {
    /**
     * Set in onCreate; static helpers that use it throw NullPointerException if called before
     * then.
     */
    private static PelraraApplication instance;
    /**
     * Volatile so a thread other than the main one sees the true set at the end of onCreate.
     */
    public volatile boolean isInitDone;
    public Activity homeActivity;
    /**
     * Activities in creation order, added on create and removed on destroy, so it holds only those
     * not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static PelraraApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // NetUtil sends through this shared queue, and Application.onCreate runs before any
        // activity, so screens find it ready.
        NetUtil.queue = Volley.newRequestQueue(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle bundle) { activities.add(activity); }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
            @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
        });
        // Set last, after the queue and the callbacks are in place.
        isInitDone = true;
    }

    /**
     * 开启推送，并保存设备token
     */
    public void startPushService() {
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.enable();
        UserConfig.setDeviceToken(pushAgent.getRegistrationId());
    }

    public void finishActivity(Class<?> cls) {
        // Loops over a copy so removals by onActivityDestroyed cannot disturb the iteration.
        // Matching uses class equality, so subclasses of cls are left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出程序
     */
    public void AppExit() {
        // Finishing every tracked activity closes the UI; the process itself is not killed here.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * 取服务器时间，保存与本机时间的差值
     */
    public static void getSysTime() {
        NetUtil.requestGet(SysConfig.getServerURL() + NetURL.URL_COMMON_GET_SYSTIME, new HashMap<String, String>(), new NetUtil.NetListener() {
            @Override
            public void onResponse(String s) throws ParseException {
                ResultInfo result = JsonParse.parseSystemTimeInfo(s);
                // A failed result, missing data or a missing sysTime key leaves the stored offset
                // unchanged.
                if (result.isSuccess() && result.getData() != null && result.getData().get("sysTime") != null) {
                    // The value must be text in the DF_YYYY_MM_DD_HH_MM_SS pattern; if parsing
                    // yields null, nothing is stored.
                    Date sysTime = DateUtil.parse((String) result.getData().get("sysTime"), DateUtil.DF_YYYY_MM_DD_HH_MM_SS);
                    if (sysTime != null) {
                        // The offset is server time minus local time. If the server reads 10:00:05
                        // while the phone reads 10:00:00, 5000 ms is stored; a positive value
                        // means the phone is behind.
                        UserConfig.setSystimeSpan(sysTime.getTime() - System.currentTimeMillis());
                    }
                }
            }
        }, null);
    }

    /**
     * versionCode of this installed package from PackageManager, or 0 if the lookup throws.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * versionName of this package, or an empty string if the lookup throws.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getRootPath() {
        // Prefers the external cache directory, which getExternalCacheDir returns as null when
        // shared storage is unavailable, and otherwise uses the internal cache.
        return instance.getExternalCacheDir() != null ? instance.getExternalCacheDir().getPath() : instance.getCacheDir().getPath();
    }

    public static boolean isWeixinAvilible(Context context) {
        // Checks by package name only, so any installed version counts.
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so the exception itself
     * gives the answer.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getFixPx(Context context, int dp) {
        return dip2px(dp);
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0,
        // so 5, where plain truncation would give 4.
        return (int) (dp * instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Typeface getCustomFont(Context context) {
        // Each call loads a new Typeface from the asset at CUSTOM_FONT_PATH.
        return Typeface.createFromAsset(context.getAssets(), Constant.CUSTOM_FONT_PATH);
    }

    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // A 4-byte address is IPv4, so IPv6 and loopback addresses are skipped; the
                    // first match in interface order wins.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no non-loopback IPv4 address exists or listing the interfaces threw.
        return "127.0.0.1";
    }
}
