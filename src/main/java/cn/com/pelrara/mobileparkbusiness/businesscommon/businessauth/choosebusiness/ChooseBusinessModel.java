/*
 * Contract for fetching a business list by query parameters and reporting the outcome to a
 * listener.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

interface ChooseBusinessModel {

    void getBusinessList(Map<String, String> params, BaseNetListener listener);
}
