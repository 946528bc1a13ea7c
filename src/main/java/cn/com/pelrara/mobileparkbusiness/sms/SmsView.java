package cn.com.pelrara.mobileparkbusiness.sms;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseView;

/**
 * 短信View接口
 */
public interface SmsView extends BaseView {
    /**
     * 开启等待框
     *
     * @param pdType 等待框类型
     */
    void showPd(int pdType);

    /**
     * 关闭等待框
     *
     * @param pdType 等待框类型
     */
    void hidePd(int pdType);

    /**
     * 设置语音按钮是否可点击
     *
     * @param enable 是否可点击
     */
    void setAudioEnable(boolean enable);

    /**
     * 更新计时器秒数
     *
     * @param millisUntilFinished 倒计剩余时间
     */
    void updateCountDown(long millisUntilFinished);

    /**
     * 设置语音按钮是否显示
     *
     * @param visibility 是否显示
     */
    void setAudioVisibility(int visibility);

    /**
     * 倒计时结束执行的操作
     */
    void countDownFinish();

    /**
     * 设置获取验证码按钮是否可点击
     *
     * @param enable 是否可点击
     */
    void setGetSmsCodeBtnEnable(boolean enable);

    /**
     * 显示信息框
     */
    @Override
    void showToast(String str);
}
