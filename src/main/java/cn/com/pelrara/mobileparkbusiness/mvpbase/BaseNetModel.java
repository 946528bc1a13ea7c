package cn.com.pelrara.mobileparkbusiness.mvpbase;

import java.util.Map;

/**
 * description：基础数据交互model
 *
 */
public interface BaseNetModel {
    /**
     *
     * @param params 参数
     * @param listener
     */
    void doQuery(Map<String, String> params, BaseNetListener listener);
}
