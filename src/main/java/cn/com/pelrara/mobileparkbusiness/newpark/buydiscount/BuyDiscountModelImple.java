/*
 * Carries out the three network calls of the coupon purchase: listing coupons on sale, starting an
 * online payment, and paying from the account with settlement. Each method appends a fixed path to
 * SysConfig.getServerURL() and sends paramMap through NetUtil, with a GET for the list and a POST
 * for the other two. JsonParse parses the reply under a method-specific key into a ResultInfo.
 * isSuccess then routes the whole result to onSuccess or onFail. Transport errors go to
 * onRequestError and session expiry goes to onReLogin on the same BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.bo.OnlinePayResult;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * m层实现类
 */

class BuyDiscountModelImple implements BuyDiscountModel {
    /**
     * The simple class name, BuyDiscountModelImple, used as the log tag.
     */
    public final String TAG = getClass().getSimpleName();

    //获取在售优惠券列表
    @Override
    public void getDiscountList(@NonNull Map<String, String> paramMap, @NonNull final BaseNetListener listener) {
        // This is the only request sent with GET, so paramMap is passed to NetUtil.requestGet.
        String url = SysConfig.getServerURL() + "/app/discount/getsalediscounts";
        NetUtil.requestGet(url, paramMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String s) throws ParseException {
                LogUtil.i(TAG, "onResponse");
                // Reads the "discountList" entry as a List of Discount. The caller takes the list
                // from the ResultInfo passed to onSuccess.
                ResultInfo result = JsonParse.parseJson(s, "discountList", JsonParse.type(List.class, Discount.class));
                // The server's success flag alone decides the branch. An unsuccessful reply still
                // reaches the caller as a ResultInfo through onFail.
                if (result.isSuccess())
                    listener.onSuccess(result);
                else {
                    listener.onFail(result);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String s) {
                // Request-level failures arrive as a plain string, not a ResultInfo, so they use a
                // separate callback.
                listener.onRequestError(s);
            }


            @Override
            public void onReLogin() {
                // Passed straight through so the caller can handle an expired session.
                listener.onReLogin();
            }
        });
    }

    //支付接口
    @Override
    public void pay(@NonNull Map<String, String> paramMap, @NonNull final BaseNetListener listener) {
        // POSTs the payment parameters. The reply is parsed under the key "getOnlinePayResult" as
        // one OnlinePayResult.
        String url = SysConfig.getServerURL() + "/app/onlinepay/chargeorder";
        NetUtil.requestPost(url, paramMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String s) throws ParseException {
                LogUtil.i(TAG, "onResponse");
                ResultInfo result = JsonParse.parseJson(s, "getOnlinePayResult", JsonParse.type(OnlinePayResult.class));
                // On success every branch calls onSuccess, whether or not the data map or its
                // "getOnlinePayResult" entry is null.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().get("getOnlinePayResult") != null) {
                            listener.onSuccess(result);
                        } else listener.onSuccess(result);
                    } else listener.onSuccess(result);
                } else {
                    listener.onFail(result);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String s) {
                listener.onRequestError(s);
            }


            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });
    }

    //通过账户扣款购买优惠券并结算
    @Override
    public void buyCouponByAccountAndSettle(@NonNull Map<String, String> paramMap, @NonNull final BaseNetListener listener) {
        // POSTs to a path under /public/onlinepay/asynnotice instead of /app, with the same
        // callback routing as pay.
        String url = SysConfig.getServerURL() + "/public/onlinepay/asynnotice/accountdeductandsettlement";
        NetUtil.requestPost(url, paramMap, new NetUtil.NetListener() {
            @Override
            public void onResponse(String s) throws ParseException {
                // The "onlinePayCallback" entry is read as a plain Object, and unlike the other
                // two calls this one logs nothing.
                ResultInfo result = JsonParse.parseJson(s, "onlinePayCallback", Object.class);
                // A successful reply reaches onSuccess whether or not the "onlinePayCallback"
                // entry is present.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().get("onlinePayCallback") != null) {
                            listener.onSuccess(result);
                        } else listener.onSuccess(result);
                    } else listener.onSuccess(result);
                } else {
                    listener.onFail(result);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String s) {
                listener.onRequestError(s);
            }


            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });
    }

}
