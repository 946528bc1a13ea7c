/*
 * Sends a GET request through NetUtil and routes the response to one of the listener's outcomes.
 * The body is parsed into a ResultInfo, with the list typed as BusinessDiscountInfo under
 * parseTag. A logged-in success with a non-empty list goes to onSuccess; a missing or empty list
 * goes to onEmptyData; absent data goes to onNoData; any other result goes to onFail. Transport
 * errors and re-login demands reach the listener through the error callback.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

class PurchaseCouponRecordsModelImpl implements PurchaseCouponRecordsModel {

    @Override
    public void getTypeList(String url, final String parseTag, Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // A ParseException from parsing propagates out of onResponse, which declares it.
                ResultInfo resultInfo = JsonParse.parseJson(response, parseTag, JsonParse.type(List.class, BusinessDiscountInfo.class));
                if (resultInfo.isLogin() && resultInfo.isSuccess()) {
                    if (resultInfo.getData() != null) {
                        if (resultInfo.getData().get("getCouponTypeList") != null) {
                            // The list size chooses between onSuccess and onEmptyData, so an empty
                            // array in the response counts as empty, not as no data.
                            if (((List) resultInfo.getData().get(parseTag)).size() != 0) {
                                baseNetListener.onSuccess(resultInfo);
                            }else {
                                baseNetListener.onEmptyData();
                            }
                        }else {
                            baseNetListener.onEmptyData();
                        }
                    } else {
                        baseNetListener.onNoData();
                    }
                } else {
                    baseNetListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String s) {
                baseNetListener.onRequestError(s);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }

        });
    }
}
