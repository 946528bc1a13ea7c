/*
 * Sends a GET request through NetUtil and routes the reply to BaseNetListener callbacks. The
 * response body is parsed into a ResultInfo whose data under parseKey is a list of
 * BusinessDiscountInfo. Login state, success, the presence of data and the list size then choose
 * among onSuccess, onFail, onNoData and onEmptyData. Transport errors and re-login signals from
 * NetUtil are passed straight on to the listener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

class DiscountValueRecordsModelImpl implements DiscountValueRecordsModel
{

    @Override
    public void getTypeList(String url, final String parseKey, Map<String, String> params, @NonNull final BaseNetListener baseNetListener)
    {
        NetUtil.requestGet(url, params,
                new NetUtil.NetListener()
                {
                    @Override
                    public void onResponse(String response) throws ParseException
                    {
                        // Parses the response as a JSON list of BusinessDiscountInfo stored under
                        // parseKey. A ParseException here propagates out of onResponse.
                        ResultInfo resultInfo = JsonParse.parseJson(response,parseKey, JsonParse.type(List.class,BusinessDiscountInfo.class));
                        if (resultInfo.isLogin()) {
                            if (resultInfo.isSuccess()) {
                                if (resultInfo.getData() != null) {
                                    // Presence is tested under the fixed key "getCouponTypeList",
                                    // but the size is read under parseKey. The presenter also
                                    // reads the list under that fixed key.
                                    if (resultInfo.getData().get("getCouponTypeList") != null) {
                                        // A present but empty list gives onEmptyData rather than
                                        // onSuccess.
                                        if (!(((List)resultInfo.getData().get(parseKey)).size() == 0)) {
                                            baseNetListener.onSuccess(resultInfo);
                                        } else {
                                            baseNetListener.onEmptyData();
                                        }
                                    } else {
                                        baseNetListener.onEmptyData();
                                    }
                                } else {
                                    // Missing data as a whole gives onNoData, which is kept
                                    // separate from the empty-list case.
                                    baseNetListener.onNoData();
                                }
                            } else {
                                baseNetListener.onFail(resultInfo);
                            }
                        } else {
                            // A logged-out reply also gives onFail and carries the same
                            // ResultInfo. Only NetUtil's own signal triggers onReLogin.
                            baseNetListener.onFail(resultInfo);
                        }
                    }
                }, new NetUtil.NetListenerError()
                {
                    @Override
                    public void onErrorResponse(String msg)
                    {
                        baseNetListener.onRequestError(msg);
                    }

                    @Override
                    public void onReLogin()
                    {
                        baseNetListener.onReLogin();
                    }
                });
    }
}
