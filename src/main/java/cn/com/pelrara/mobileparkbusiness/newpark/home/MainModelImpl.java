/*
 * Fetches the business authorization list over HTTP GET and routes the parsed response to exactly
 * one listener callback. The network layer calls back into the anonymous NetListener. It parses
 * the body under the key getBusinessAuthList and then picks success, empty, no-data or fail.
 * Transport errors and relogin demands from the error listener are passed straight through to the
 * same BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.home;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class MainModelImpl implements MainModel {

    @Override
    public void getBusinessAuthedList(Map<String, String> params, @NonNull final BaseNetListener listener) {

        // params is forwarded unchanged, and the endpoint path is appended to the configured
        // server URL.
        NetUtil.requestGet(SysConfig.getServerURL()+"/app/business/getbusinessauthlist", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The type token tells the parser to build a List of BusinessUserAuth and store it
                // in the result data under the same key that the checks below read.
                ResultInfo resultInfo = JsonParse.parseJson(response,"getBusinessAuthList", JsonParse.type(List.class, BusinessUserAuth.class));
                // Both flags must hold; otherwise the whole result goes to onFail before the data
                // is looked at.
                if(resultInfo.isLogin() && resultInfo.isSuccess()){
                    if(resultInfo.getData() != null){
                        if(resultInfo.getData().get("getBusinessAuthList") != null){
                            // Only a non-empty list reaches onSuccess, so a success callback
                            // always carries at least one element.
                            if(((List)resultInfo.getData().get("getBusinessAuthList")).size() != 0){
                                listener.onSuccess(resultInfo);
                            }else{
                                listener.onEmptyData();
                            }
                        }else{
                            listener.onEmptyData();
                        }
                    }else{
                        // A missing data map is reported as onNoData, while a missing or empty
                        // list under the key is reported as onEmptyData.
                        listener.onNoData();
                    }
                }else{
                    listener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {listener.onRequestError(error);}

            @Override
            public void onReLogin() {listener.onReLogin();}
        });

    }
}
