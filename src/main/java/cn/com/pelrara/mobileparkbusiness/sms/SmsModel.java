package cn.com.pelrara.mobileparkbusiness.sms;

import java.util.Map;

/**
 * 短信Model
 */
public interface SmsModel {
    /**
     * 获取验证码
     */
    void getSmsCode(Map<String, String> params, SmsPresenter smsPresenter);
}
