/*
 * Actions the activity calls: reset, first-time set, and release on destroy.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

public interface SetPasswordPresenter {

    void updatePsd(boolean isReset);

    void setPwd(boolean isReset);

    void onDestroy();
}
