/*
 * Declares the park-list request, whose outcome is reported through a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosepark;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

public interface ChooseParkModel {
    void getParkList(Map<String, String> params, BaseNetListener listener);
}
