/*
 * Base for screens that host fragments. It keeps the activity as its own context and offers the
 * same translucent status bar helper and task-clearing return to login as BaseActivity. Unlike
 * that class it builds no progress dialog, so progressDialog stays null until a subclass assigns
 * it.
 */
package cn.com.pelrara.mobileparkbusiness;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;

/**
 * 含Fragment界面的基类
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /** 加载提示框，由子类按需创建 */
    public ProgressDialog progressDialog;
    /** 是否沉浸状态栏 */
    protected boolean isSetStatusBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 沉浸状态栏
     */
    protected void steepStatusBar() {
        // The translucent status flag exists only from KitKat on, so older versions keep the
        // normal status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 回到登录界面
     */
    public void startActivityToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start login, and CLEAR_TASK drops all other
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
