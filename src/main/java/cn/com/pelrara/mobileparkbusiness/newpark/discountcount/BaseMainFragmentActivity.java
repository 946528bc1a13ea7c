/*
 * Base activity that keeps a type-choice show listener for subclasses to use. Callers register it
 * through the setter, and the protected field stays null until they do.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.annotation.SuppressLint;

import cn.com.pelrara.mobileparkbusiness.BaseFragmentActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.OnTypeChooseShowListener;

/**
 * 功能描述：持有类型选择显示监听的基础 Activity<br>
 */
@SuppressLint("Registered")
public class BaseMainFragmentActivity extends BaseFragmentActivity {
    protected OnTypeChooseShowListener onTypeChooseShow;

    public void setOnTypeChooseShow(OnTypeChooseShowListener onTypeChooseShow) {
        this.onTypeChooseShow = onTypeChooseShow;
    }

}
