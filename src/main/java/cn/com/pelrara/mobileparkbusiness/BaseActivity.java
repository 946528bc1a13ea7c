/*
 * Shared base for simple screens: on creation it keeps the activity as its own context and builds
 * a progress dialog that touching outside cannot dismiss. Subclasses can call steepStatusBar for a
 * translucent status bar on KitKat and later, and startActivityToLogin to send the user back to
 * login with the task cleared. They close through goBack, which plays a slide-out animation unless
 * setmUseAnim turned it off.
 */
package cn.com.pelrara.mobileparkbusiness;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;

/**
 * 界面基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected ProgressDialog pd;
    /** 是否沉浸状态栏 */
    protected boolean isSetStatusBar = true;
    /** 返回时是否使用动画 */
    protected boolean mUseAnim = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built here so every subclass has a ready dialog once super.onCreate returns; subclasses
        // use pd after that call.
        pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
    }

    /**
     * 沉浸状态栏
     */
    protected void steepStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 回到登录界面
     */
    public void startActivityToLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from login cannot
        // return here, and NEW_TASK lets a non-activity context start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public void setmUseAnim(boolean useAnim) {
        mUseAnim = useAnim;
    }

    /**
     * 标题栏返回
     */
    public void goBack(View view) {
        finish();
        if (mUseAnim) {
            // Called right after finish so this pair replaces the default exit transition.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
