/*
 * Fetches one page of settlement bills from the server and passes the parsed result to a
 * BaseListListener. doQuery sends a GET request with the caller's query map. The success callback
 * parses the JSON into a ResultInfo whose data map holds a DiscountBill list under
 * settlementRecordList. It then picks exactly one listener outcome and finally calls stop.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class SettlementRecordModelImpl implements SettlementRecordModel{
    /**
     * Rebuilt on every doQuery call from the configured server address.
     */
    @Nullable
    private String url;
    @Override
    public void doQuery(@Nullable String ignore, @Nullable Map<String, String> map, @Nullable Class bo, String path, @NonNull final BaseListListener baseListListener) {
        url = SysConfig.getServerURL() + "/app/discountsettlement/getdiscountbilllist";
        NetUtil.requestGet(url, map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The list key passed here must match the key checked below and the key the
                // presenter reads.
                ResultInfo<Map<String,Object>> pr = JsonParse.parseJson(response,"settlementRecordList",JsonParse.type(List.class, DiscountBill.class));
                // The checks run from outer to inner: a failed login or success check gives
                // onFail, a null data map gives onNoData, and a missing or zero-size list gives
                // onEmptyData.
                if (pr.isLogin() && pr.isSuccess()) {
                    if (pr.getData() != null) {
                        if (pr.getData().get("settlementRecordList") != null) {
                            if (((List) pr.getData().get("settlementRecordList")).size() != 0) {
                                baseListListener.onSuccess(pr);
                            } else {
                                baseListListener.onEmptyData();
                            }
                        } else {
                            baseListListener.onEmptyData();
                        }
                    } else {
                        baseListListener.onNoData();
                    }
                } else {
                    baseListListener.onFail(pr);
                }
                // Runs after every parsed response, whatever the outcome; the error callbacks
                // below never reach it.
                baseListListener.stop();
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorinfo) {
                baseListListener.onRequestError(errorinfo);
            }

            @Override
            public void onReLogin() {
                baseListListener.onReLogin();
            }
        });
    }
}
