/*
 * Implements RechargeModel by sending each request through NetUtil to a path under SysConfig's
 * server URL, parsing the JSON reply with JsonParse and forwarding the outcome to the caller's
 * BaseNetListener. Account info and duration price use GET, while pay uses POST. Each reply is
 * parsed under one key, and that same key is then looked up in the result's data to decide whether
 * the call succeeded. Transport errors and re-login demands from NetUtil go straight to the
 * listener; pay also logs its parameters first.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessAccountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DurationPrice;
import cn.com.pelrara.mobileparkbusiness.bo.OnlinePayResult;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.Map;
import java.util.Set;

public class RechargeModelImple implements RechargeModel{
    /**
     * Tag for log lines; getSimpleName is evaluated on the runtime class, so a subclass would log
     * under its own name.
     */
    public final  String TAG = getClass().getSimpleName();
    /**
     * Shared by all three methods, each of which overwrites it before sending its request; it
     * holds the last URL built and is null before the first call.
     */
    private @Nullable String url;

    @Override
    public void getBusinessAccountInfo(Map<String, String> paraMap, final @NonNull BaseNetListener netListener) {
        // The server URL is read from SysConfig on every call rather than cached.
        url = SysConfig.getServerURL() + "/app/businesscharge/getbalanceandduration";
        NetUtil.requestGet(url, paraMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // Parsed under the key balanceAndDuration; the check below looks up that same key
                // in the data.
                ResultInfo<BusinessAccountInfo> r = JsonParse.parseJson(response,"balanceAndDuration", JsonParse.<BusinessAccountInfo>type(BusinessAccountInfo.class));
                // onSuccess is called only when the reply is flagged successful and its data holds
                // a non-null balanceAndDuration entry.
                if(r.isSuccess() && r.getData() != null && r.getData().get("balanceAndDuration") != null){
                    netListener.onSuccess(r);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // The error text from NetUtil is forwarded unchanged.
                netListener.onRequestError(error);

            }

            @Override
            public void onReLogin() {
                // A re-login demand is passed on for the listener to handle.
                netListener.onReLogin();
            }
        });
    }

    @Override
    public void getDurationPrice(Map<String, String> paraMap, final @NonNull BaseNetListener netListener) {
        url = SysConfig.getServerURL() + "/app/businesscharge/getdurationprice";
        NetUtil.requestGet(url, paraMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // Same pattern as above, with durationPrice as both the parse key and the key
                // checked below.
                ResultInfo<DurationPrice> r = JsonParse.parseJson(response,"durationPrice", JsonParse.<DurationPrice>type(DurationPrice.class));
                // A reply without success or without a durationPrice entry goes to onFail.
                if(r.isSuccess() && r.getData() != null && r.getData().get("durationPrice") != null){
                    netListener.onSuccess(r);
                }else{
                    netListener.onFail(r);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                netListener.onRequestError(error);

            }

            @Override
            public void onReLogin() {
                netListener.onReLogin();

            }
        });

    }


    @Override
    public void pay(final  @NonNull Map<String, String> paraMap, final @NonNull BaseNetListener netListener){
        url = SysConfig.getServerURL() + "/app/onlinepay/getprepayorder";
        // POST, unlike the two GET calls above.
        NetUtil.requestPost(url, paraMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException{
                LogUtil.i(TAG,"onResponse");
                // The parse key getOnlinePayResult is the same key checked inside the success
                // branch.
                ResultInfo<OnlinePayResult> r = JsonParse.parseJson(response,"getOnlinePayResult", JsonParse.<OnlinePayResult>type(OnlinePayResult.class));
                // A reply that is not successful goes to onFail; a successful one without a
                // getOnlinePayResult entry goes to onNoData.
                if(r.isSuccess()){
                    if(r.getData() != null && r.getData().get("getOnlinePayResult") != null){
                        netListener.onSuccess(r);
                    }else{
                        netListener.onNoData();
                    }
                }else{
                    netListener.onFail(r);
                }
            }
        },new NetUtil.NetListenerError() {
            // Here the error is logged, together with the request parameters written as
            // "key:value," in the map's iteration order, e.g. a=1 and b=2 give "a:1,b:2,".
            @Override
            public void onErrorResponse(String error) {
                LogUtil.i(TAG,"onErrorResponse");
                // The map is read when the callback fires, so changes the caller makes to paraMap
                // after pay returns show up in the log; an empty map logs an empty line.
                Set<String> keys = paraMap.keySet();
                StringBuilder sb = new StringBuilder();
                for (String key:keys){
                    sb.append(key).append(":").append(paraMap.get(key)).append(",");
                }
                LogUtil.i(TAG,sb.toString());
                // Logging comes before the listener call, so the parameter dump is written even if
                // onRequestError throws.
                netListener.onRequestError(error);
            }


            // Re-login is likewise logged with the same parameter dump, then passed on to
            // netListener.onReLogin.
            @Override
            public void onReLogin() {
                LogUtil.i(TAG,"onReLogin");
                // Same dump as in onErrorResponse, built again from the map as it stands when this
                // callback fires.
                Set<String> keys = paraMap.keySet();
                StringBuilder sb = new StringBuilder();
                for (String key:keys){
                    sb.append(key).append(":").append(paraMap.get(key)).append(",");
                }
                LogUtil.i(TAG,sb.toString());
                netListener.onReLogin();
            }
        });
    }
}
