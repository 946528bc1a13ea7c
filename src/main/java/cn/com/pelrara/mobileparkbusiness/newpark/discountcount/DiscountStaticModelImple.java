/*
 * Sends GET requests to two statistics endpoints on the configured server and routes each response
 * to exactly one listener callback. A response is parsed into ResultInfo, with its payload typed
 * under a fixed key. A false login or success flag goes to onFail, and a null data map goes to
 * onNoData. A missing payload goes to onEmptyData, and anything else goes to onSuccess. Error
 * responses and re-login signals from NetUtil pass straight through to the listener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.StatDetail;
import cn.com.pelrara.mobileparkbusiness.bo.StatRecord;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：优惠统计model实现类<br>
 */
class DiscountStaticModelImple implements DiscountStaticModel{
    @Nullable
    private String url;
    @Override
    public void getStatRecordDetail(Map<String, String> params, @NonNull final BaseNetListener netListener) {
        // Rebuilt on each call from SysConfig.getServerURL(), so the request uses whatever server
        // address is configured at call time.
        url = SysConfig.getServerURL() + "/app/businessstat/getstatrecorddetail";
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The payload is parsed as one StatDetail under key statRecordDetail. The same key
                // is read back below and by the presenter.
                ResultInfo info = JsonParse.parseJson(response, "statRecordDetail", JsonParse.type(StatDetail.class));
                // Both flags must hold. For example, a logged-in response whose success flag is
                // false reaches onFail, carrying the parsed info.
                if (info.isLogin() && info.isSuccess()) {
                    if (info.getData() != null) {
                        Object temp = info.getData().get("statRecordDetail");
                        if (temp != null) {
                            netListener.onSuccess(info);
                        } else {
                            netListener.onEmptyData();
                        }
                    } else {
                        netListener.onNoData();
                    }
                } else {
                    netListener.onFail(info);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String response) {
                netListener.onRequestError(response);
            }

            @Override
            public void onReLogin() {
                netListener.onReLogin();
            }
        });
    }

    @Override
    public void getStatRecordList(Map<String, String> params, @NonNull final BaseNetListener netListener) {
        url = SysConfig.getServerURL() + "/app/businessstat/getstatrecordlist";
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // Parsed as List<StatRecord>, which is why the payload below can be cast to List.
                ResultInfo info = JsonParse.parseJson(response, "statRecordList", JsonParse.type(List.class,StatRecord.class));
                if (info.isLogin() && info.isSuccess()) {
                    if (info.getData() != null) {
                        Object temp = info.getData().get("statRecordList");
                        if (temp != null) {
                            // Unlike the detail request, an empty payload counts as empty data
                            // here. A list of size 0 goes to onEmptyData, while a list of size 3
                            // goes to onSuccess.
                            if (((List) temp).size() != 0) {
                                netListener.onSuccess(info);
                            } else {
                                netListener.onEmptyData();
                            }
                        } else {
                            netListener.onEmptyData();
                        }
                    } else {
                        netListener.onNoData();
                    }
                } else {
                    netListener.onFail(info);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String response) {
                netListener.onRequestError(response);
            }

            @Override
            public void onReLogin() {
                netListener.onReLogin();
            }
        });
    }
}
