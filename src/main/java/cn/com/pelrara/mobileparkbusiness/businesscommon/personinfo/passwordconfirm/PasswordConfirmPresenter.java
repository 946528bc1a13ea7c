/*
 * Contract the password screen uses to submit the typed password.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

public interface PasswordConfirmPresenter {
    void confirmPwd(String pwd);
}
