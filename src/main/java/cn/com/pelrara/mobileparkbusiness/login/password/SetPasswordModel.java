/*
 * Contract for the two password network calls; each posts the form map and reports to the
 * listener.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.util.Map;

public interface SetPasswordModel {

    void updatePsd(Map<String, String> map, BaseListener listener);

    void setPwd(Map<String, String> map, BaseListener listener);
}
