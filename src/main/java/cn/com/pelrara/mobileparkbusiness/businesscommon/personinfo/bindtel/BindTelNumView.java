package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel;

import cn.com.pelrara.mobileparkbusiness.sms.SmsView;

/**
 * Description 绑定手机号视图
 */
public interface BindTelNumView extends SmsView {


    /**
     * 获取验证码
     *
     * @return
     */
    String getAuthCode();

    /**
     * 获取电话号
     *
     * @return
     */
    String getTelNum();

    /**
     * 设置验证码
     *
     * @param authCode
     */
    void setAuthCode(String authCode);

    /**
     * 设置电话号
     *
     * @param telNum
     */
    void setTelNum(String telNum);

    /**
     * 获取旧密码
     *
     * @return
     */
    String getPwd();


    /**
     * 绑定手机结果通知
     */
    void bindSuccess();

    /**
     * 倒计时更新
     *
     * @param untilFinishTime
     */
    void updateCountDown(long untilFinishTime);

    /**
     * 显示清除手机号的按钮
     */
    void showClearTelImage(boolean isShow);


    /**
     * 显示清除验证码的按钮
     *
     * @param isShow
     */
    void showClearAuthCodeImage(boolean isShow);

    /**
     * 显示绑定手机号的转移规则
     */
    void showMergeNotice();

    /**
     * 倒计时结束
     */
    void countDownFinish();


    /**
     * 获取验证码按钮可用状态设置
     *
     * @param isEnable
     */
    void setGetSmsCodeBtnEnable(boolean isEnable);

}
