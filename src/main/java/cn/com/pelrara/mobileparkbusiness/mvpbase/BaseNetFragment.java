/*
 * Base fragment for network screens. Each instance gets its own mutable params map, and subclasses
 * must build request parameters in initParams.
 */
package cn.com.pelrara.mobileparkbusiness.mvpbase;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNetFragment  extends BaseFragment {

    @NonNull
    public Map<String, String> params = new HashMap<>();




    /**
     * 设置参数
     * @return 网络请求参数
     */
    protected abstract Map<String, String> initParams();
}
