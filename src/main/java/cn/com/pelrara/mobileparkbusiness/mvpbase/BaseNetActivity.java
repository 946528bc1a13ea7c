/*
 * Base activity for network screens. It provides a shared params map, showing and hiding of the
 * progress dialog, and a toast helper, under the same names BaseView declares.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class  BaseNetActivity extends  BaseActivity {
    @NonNull
    public Map<String, String> params = new HashMap<>();

    /**
     * 显示加载
     */
    public void showPd(){
        // pd is inherited rather than declared here, so the superclass must have created it before
        // showPd or hidePd is called.
        pd.show();
    }

    /**
     * 取消加载
     */
    public void hidePd(){
        pd.dismiss();
    }


    /**
     * 设置参数
     * @return 网络请求参数
     */
    protected abstract Map<String, String> initParams();


    /**
     * 显示提示文字
     * @param msg 提示语
     */
    public void showToast(@Nullable String msg) {
        // A null message shows nothing, which lets callers pass error strings straight through.
        if(msg!=null){
            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        }

    }
}
