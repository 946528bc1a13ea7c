/*
 * Gives static code the application's resources through the application singleton, so it needs
 * onCreate to have run.
 */
package cn.com.pelrara.mobileparkbusiness;

import android.content.res.Resources;

/**
 * 取应用资源
 */
public class Base {
    public static Resources getResources() {
        return PelraraApplication.getInstance().getResources();
    }
}
