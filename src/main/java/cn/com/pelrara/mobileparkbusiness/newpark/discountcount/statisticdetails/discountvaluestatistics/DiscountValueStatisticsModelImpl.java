/*
 * Sends a GET request and routes the parsed response to one of the listener's outcome callbacks.
 * The response is parsed under parseTag as a list of BusinessDiscountInfo. A logged-in, successful
 * result with a non-empty list goes to onSuccess. A missing data map goes to onNoData, a missing
 * or empty list goes to onEmptyData, and any other result goes to onFail. Transport errors and
 * re-login requests are passed straight through.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class DiscountValueStatisticsModelImpl implements DiscountValueStatisticsModel{

    @Override
    public void getTypeList(String url, final String parseTag, Map<String, String> map, @NonNull final BaseNetListener baseNetListener) {
        NetUtil.requestGet(url, map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo info = JsonParse.parseJson(response, parseTag, JsonParse.type(List.class, BusinessDiscountInfo.class));
                if (info.isLogin() && info.isSuccess()) {
                    if (info.getData() != null) {
                        // parseTag is expected to be "getCouponTypeList", because this null check
                        // uses that fixed key while the size check below reads the list under
                        // parseTag.
                        if (info.getData().get("getCouponTypeList") != null) {
                            if (((List) info.getData().get(parseTag)).size() != 0) {
                                baseNetListener.onSuccess(info);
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
                    baseNetListener.onFail(info);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                baseNetListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseNetListener.onReLogin();
            }
        });
    }
}
