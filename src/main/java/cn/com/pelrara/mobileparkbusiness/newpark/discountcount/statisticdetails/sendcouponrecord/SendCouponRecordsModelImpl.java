/*
 * Requests the coupon type list with an HTTP GET and routes the parsed reply to exactly one
 * BaseNetListener callback. The response is parsed as a list of BusinessDiscountInfo under
 * parseTag. Network errors and re-login notices are passed straight through.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class SendCouponRecordsModelImpl implements SendCouponRecordsModel {
    @Override
    public void getTypeList(String url, final String parseTag, Map<String, String> pramers, @NonNull final BaseNetListener baseNetListener) {
        NetUtil.requestGet(url, pramers, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo resultInfo = JsonParse.parseJson(response, parseTag, JsonParse.type(List.class, BusinessDiscountInfo.class));
                // Anything other than logged in and successful is a failure. After that, null data
                // means no data, and a missing getCouponTypeList entry or an empty list means
                // empty data.
                if (resultInfo.isLogin() && resultInfo.isSuccess()) {
                    if (resultInfo.getData() != null) {
                        if (resultInfo.getData().get("getCouponTypeList") != null) {
                            // The presence check uses the fixed getCouponTypeList key, but the
                            // list sized here is read under parseTag. The two refer to the same
                            // entry only when parseTag is that key.
                            List<BusinessDiscountInfo> observableList = (List<BusinessDiscountInfo>) resultInfo.getData().get(parseTag);
                            if (observableList.size() != 0) {
                                baseNetListener.onSuccess(resultInfo);
                            } else {
                                baseNetListener.onEmptyData();
                            }
                        } else {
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
            public void onErrorResponse(String error) {
                // The raw error string is passed on unchanged.
                baseNetListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }
}
