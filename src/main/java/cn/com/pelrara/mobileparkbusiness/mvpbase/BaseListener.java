package cn.com.pelrara.mobileparkbusiness.mvpbase;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;

/**
 * description：网络请求结果统一入口
 *
 */
public interface BaseListener {
    /**
     * 请求成功
     * @param info
     */
    void onSuccess(ResultInfo info);
    /**
     * 请求失败
     * @param info  失败信息
     */
    void onFail(ResultInfo info);

    /**
     * 请求出错
     * @param error  出错信息
     */
    void onRequestError(String error);


    /**
     * A fourth outcome of a request, apart from success, failure and request error.
     */
    void onReLogin();
}
