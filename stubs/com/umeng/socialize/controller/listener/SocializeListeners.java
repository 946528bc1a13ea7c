// Stand-in for the Umeng social SDK (com.umeng.socialize), which Maven Central does not serve:
// the listeners the app implements for sign-in and for reading the platform's user info.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

    /**
     * 授权回调：onStart 之后，以 onComplete、onError 或 onCancel 之一结束
     */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    /**
     * 取平台用户信息的回调；status 为 200 时 info 有值
     */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }
}
