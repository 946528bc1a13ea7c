/*
 * Sends the coupon-type GET request through NetUtil and routes each outcome to exactly one
 * BaseNetListener callback. The response is parsed as a list of BusinessDiscountInfo under
 * parseTag. onSuccess fires only when the result passes a chain of checks: logged in and
 * successful, non-null data, and a present, non-empty list. Transport errors and forced re-login
 * go to their own callbacks.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * 购券统计MVPModel代码实现类
 */

public class PurchaseCouponStatisticsModelImpl implements PurchaseCouponStatisticsModel {

    @Override
    public void getTypeList(final String url, final String parseTag, Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // A ParseException thrown here leaves onResponse and is handled by NetUtil, not by
                // this listener.
                ResultInfo result = JsonParse.parseJson(response, parseTag, JsonParse.type(List.class, BusinessDiscountInfo.class));
                if (result.isLogin() && result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().get("getCouponTypeList") != null) {
                            // The presence check uses the fixed key "getCouponTypeList" but the
                            // size check reads parseTag, so callers must pass that same key as
                            // parseTag.
                            if (((List) result.getData().get(parseTag)).size() != 0) {
                                baseNetListener.onSuccess(result);
                            } else
                                baseNetListener.onEmptyData();
                        } else
                            baseNetListener.onEmptyData();
                    } else {
                        // Null data goes to onNoData, while a missing or empty list goes to
                        // onEmptyData.
                        baseNetListener.onNoData();
                    }
                } else {
                    baseNetListener.onFail(result);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorMsg) {
                baseNetListener.onRequestError(errorMsg);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }
}
