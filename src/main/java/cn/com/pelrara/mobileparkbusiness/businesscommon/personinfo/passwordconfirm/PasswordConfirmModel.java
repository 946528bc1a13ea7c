/*
 * Sends a password check request and reports its outcome through the given BaseListener.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.util.Map;

public interface PasswordConfirmModel {
    void confirmPwd(Map<String, String> map, BaseListener baseListener);
}
