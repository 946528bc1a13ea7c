/*
 * Issues a GET request through NetUtil and turns the raw response into exactly one callback on the
 * supplied BaseNetListener. The response is parsed as a list of BusinessDiscountInfo under the key
 * parseTag. A response that is not logged in or not successful goes to onFail. A missing data map
 * goes to onNoData, an absent or zero-length list to onEmptyData, and a non-empty list to
 * onSuccess. Transport errors and re-login demands from NetUtil are forwarded unchanged to
 * onRequestError and onReLogin.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class SendCouponStatisticsModelImpl implements SendCouponStatisticsModel {

    @Override
    public void getTypeList(String url, final String parseTag, Map<String, String> params, @NonNull final BaseNetListener baseNetListener) {
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String result) throws ParseException {
                        // parseTag selects which entry of the response is decoded as a List of
                        // BusinessDiscountInfo; a ParseException from parsing is declared on
                        // onResponse and propagates to NetUtil rather than reaching any listener
                        // callback here.
                        ResultInfo resultInfo = JsonParse.parseJson(result, parseTag, JsonParse.type(List.class, BusinessDiscountInfo.class));
                        if (resultInfo.isLogin()) {
                            if (resultInfo.isSuccess()) {
                                if (resultInfo.getData() != null) {

                                    // Presence is tested on the fixed key "getCouponTypeList",
                                    // then the list itself is read under parseTag.
                                    if ((resultInfo.getData().get("getCouponTypeList") != null)) {

                                        List data = (List) resultInfo.getData().get(parseTag);
                                        // A list with zero items counts as empty data rather than
                                        // success, so onSuccess is reached only when the list
                                        // under parseTag holds at least one item.
                                        if (data.size() != 0) {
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
                        } else {
                            // A not-logged-in response is reported as onFail, the same as a failed
                            // one; onReLogin is reached only through the error listener below.
                            baseNetListener.onFail(resultInfo);
                        }

                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String result) {
                        baseNetListener.onRequestError(result);
                    }

                    @Override
                    public void onReLogin() {
                        baseNetListener.onReLogin();

                    }
                }
        );
    }
}
