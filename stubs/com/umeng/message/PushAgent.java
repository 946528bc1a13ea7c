// Stand-in for the Umeng push SDK (com.umeng.message), which Maven Central does not serve: the
// push agent. enable() registers the device once per install: the registration id (device token)
// is made then and kept in this app's SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_agent";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static PushAgent instance;

    private Context context;
    private boolean enabled;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        // The agent works through the application of the latest caller.
        instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return instance;
    }

    /**
     * 记录应用启动
     */
    public void onAppStart() {
    }

    /**
     * 收到的消息交给该 Service 处理（Intent 的 "body" 为消息 JSON）；清单中已声明该 Service
     */
    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> clazz) {
    }

    /**
     * 开启推送；第一次开启时生成本机的注册 id
     */
    public void enable() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getString(KEY_REGISTRATION_ID, null) == null) {
            sp.edit().putString(KEY_REGISTRATION_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        enabled = true;
    }

    /**
     * 本机的注册 id（device token），未注册时为 ""
     */
    public String getRegistrationId() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REGISTRATION_ID, "");
    }

    public boolean isEnabled() {
        return enabled;
    }
}
