/*
 * Sends a GET request to the business-list URL with the given parameters. It parses the response's
 * businessList field as a list of Business, then reports the outcome through exactly one listener
 * callback.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.Business;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetURL;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

class ChooseBusinessModelImpl implements ChooseBusinessModel {

    @Override
    public void getBusinessList(Map<String, String> params, @NonNull final BaseNetListener listener) {

        NetUtil.requestGet(SysConfig.getServerURL() + NetURL.URL_GET_BUSINESS_LIST, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {

                // If parsing throws ParseException, the exception leaves onResponse uncaught here,
                // and no listener method runs.
                ResultInfo ri = JsonParse.parseJson(
                        response,
                        "businessList",
                        JsonParse.type(List.class, Business.class));

                // Outcome mapping: a failed status goes to onFail. A success with no data map goes
                // to onNoData. A success whose data map lacks businessList goes to onEmptyData.
                // Otherwise the whole result goes to onSuccess.
                if (ri.isSuccess()) {
                    if (ri.getData() != null) {
                        if (ri.getData().containsKey("businessList")) {
                            listener.onSuccess(ri);
                        } else {
                            listener.onEmptyData();
                        }

                    } else {
                        listener.onNoData();
                    }

                } else {
                    listener.onFail(ri);
                }
            }

        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorMsg) {
                // Transport errors and re-login signals skip parsing and are passed on as they
                // are.
                listener.onRequestError(errorMsg);
            }

            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });
    }
}
