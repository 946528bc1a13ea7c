package cn.com.pelrara.mobileparkbusiness.sms;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;

/**
 * 短信Presenter
 */
public interface SmsPresenter {
    /**
     * 销毁Presenter时调用的方法
     */
    void onDestroy();

    /**
     * 短信验证码发送成功
     */
    void getSmsCodeSuccess();

    /**
     * 短信验证码发送失败
     *
     * @param resultInfo 服务端返回信息
     */
    void getSmsCodeFail(ResultInfo resultInfo);

    /**
     * 请求异常
     *
     * @param pdType 等待框类型
     */
    void onRequestError(int pdType, String msg);
}
