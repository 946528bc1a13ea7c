/*
 * Form getters and success hook for the presenter, plus SmsView's countdown and audio controls.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import cn.com.pelrara.mobileparkbusiness.sms.SmsView;

public interface SetPasswordView extends SmsView {

    String getPsd();

    String getTel();

    String getRePsd();

    String getCode();

    void onSuccess();

}
