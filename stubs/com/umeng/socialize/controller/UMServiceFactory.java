// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve.
// It also keeps the accounts that tests give the sign-in platforms: with none, every sign-in ends
// as "not authorised".
package com.umeng.socialize.controller;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMServiceFactory {

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();
    private static final Map<SHARE_MEDIA, Bundle> TEST_ACCOUNTS = new HashMap<>();

    public static UMSocialService getUMSocialService(String descriptor) {
        synchronized (SERVICES) {
            UMSocialService service = SERVICES.get(descriptor);
            if (service == null) {
                service = new UMSocialService();
                SERVICES.put(descriptor, service);
            }
            return service;
        }
    }

    /**
     * Test hook: the account a user signs in with on this platform. The bundle holds what the
     * platform hands back ("access_token", "openid", "uid"); null takes the account away.
     */
    public static void setTestAccount(SHARE_MEDIA platform, Bundle account) {
        synchronized (TEST_ACCOUNTS) {
            if (account == null) {
                TEST_ACCOUNTS.remove(platform);
            } else {
                TEST_ACCOUNTS.put(platform, new Bundle(account));
            }
        }
    }

    /**
     * Test hook: takes every test account away.
     */
    public static void clearTestAccounts() {
        synchronized (TEST_ACCOUNTS) {
            TEST_ACCOUNTS.clear();
        }
    }

    static Bundle getTestAccount(SHARE_MEDIA platform) {
        synchronized (TEST_ACCOUNTS) {
            Bundle account = TEST_ACCOUNTS.get(platform);
            return account == null ? null : new Bundle(account);
        }
    }
}
