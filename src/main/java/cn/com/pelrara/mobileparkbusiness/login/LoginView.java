/*
 * Login screen operations the presenter drives, added on top of SmsView.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import cn.com.pelrara.mobileparkbusiness.sms.SmsView;

/**
 * 描述：登录
 *
 */
public interface LoginView extends SmsView {
    //用户名
    String getUserName();

    void setUserName(String userName);

    //密码
    String getPassword();

    void setPassword(String password);

    void showClearUserNameImage(boolean show);

    void showClearPasswordImage(boolean show);

    /**
     * Called after either login path succeeds.
     */
    void enterMain();
}
