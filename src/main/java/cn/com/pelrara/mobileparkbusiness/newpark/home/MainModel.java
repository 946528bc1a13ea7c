/*
 * Declares the model contract for fetching the authorized-business list and reporting the outcome
 * through a listener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

public interface MainModel {
    void getBusinessAuthedList(Map<String, String> params, BaseNetListener listener);
}
