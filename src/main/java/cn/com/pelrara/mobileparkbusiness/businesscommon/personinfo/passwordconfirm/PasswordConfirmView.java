/*
 * Callbacks the password screen offers its presenter, plus access to the typed password.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

public interface PasswordConfirmView {
    String getPwd();

    void showToast(String message);

    void onSuccess();

    void onReLogin();
}
