/*
 * Base FragmentActivity offering subclasses a tag, context, progress dialog and layout-id hook.
 * Back finishes the activity when the fragment back stack holds exactly one entry, rather than
 * popping that entry.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

//列表显示基类
public abstract class BaseStatisticActivity extends FragmentActivity {
    protected final String TAG = this.getClass().getSimpleName();
    protected boolean isSetStatusBar = false;
    protected Context mContext;


    public ProgressDialog progressDialog;

    protected abstract int getContentViewId();//加载资源Id

    public boolean isInitView = true;   //仅在第一次初始化时为true

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && (getSupportFragmentManager().getBackStackEntryCount() == 1)) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
