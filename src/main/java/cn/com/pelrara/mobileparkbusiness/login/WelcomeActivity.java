/*
 * Splash screen that shows the welcome layout full screen and polls on a background thread until
 * the application reports that initialization is done. It then opens LoginActivity or
 * NewMainActivity according to the saved login flags and finishes. isRunning, cleared by the back
 * key or onDestroy, stops the poll so that nothing is opened after the screen has closed. A result
 * for the guide request code saves the current version code and opens the main screen.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;

import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends Activity {
    private final int REQUESTCODE_GUIDE = 1;

    /**
     * Volatile because the UI thread writes it and the polling thread reads it.
     */
    private volatile boolean isRunning = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome);

        // 等待应用初始化完成后跳转
        new Thread() {
            public void run() {
                // Checks every 100 ms. The flag is tested again after each sleep, so a back press
                // during the sleep prevents forwarding.
                while (isRunning) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (isRunning && PelraraApplication.getInstance().isInitDone) {
                        // forward runs on this background thread, so startActivity and finish are
                        // called from it.
                        forward();
                        break;
                    }
                }
            }
        }.start();
        MobclickAgent.openActivityDurationTrack(false);
    }

    private void forward() {
        // Either saved flag, normal login or third-party, leads straight to the main screen.
        Intent intent = new Intent();
        //没有登录且不是第三方登陸
        if (!UserConfig.isLogin()&&!UserConfig.isThirdLogin()) {
            intent.setClass(WelcomeActivity.this, LoginActivity.class);
        } else {
            intent.setClass(WelcomeActivity.this, NewMainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Stops the poll before finishing so that the thread cannot open another screen.
                isRunning = false;
                finish();
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUESTCODE_GUIDE) {
            // Records the running version code as the last one used, under the system config
            // group.
            SharedPrefTool.setValue(Constant.SP_SYSCONFIG,
                    "LAST_USED_VERCODE", Integer.toString(
                            PelraraApplication.getVersionCode(this)));
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        }
    }
}
