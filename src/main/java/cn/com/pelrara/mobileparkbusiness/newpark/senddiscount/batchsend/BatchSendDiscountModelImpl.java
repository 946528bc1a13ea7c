/*
 * Runs the plate search as a GET request and routes the reply to one of the BaseListListener
 * callbacks. The body is parsed with "plateList" as the key and a list of strings as its type. A
 * failed result goes to onFail, a success without data goes to onNoData, and a success whose data
 * lacks "plateList" goes to onEmptyData. Only a success that carries the list reaches onSuccess.
 * Network errors and login expiry are passed on as onRequestError and onReLogin.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class BatchSendDiscountModelImpl implements BatchSendDiscountModel {
    @Override
    public void doQuery(String url, Map<String, String> params, Class clazz, String tag, final BaseListListener baseListListener) {
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo result = JsonParse.parseJson(response, "plateList", JsonParse.type(List.class, String.class));
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        //return data has car
                        if (result.getData().get("plateList") != null) {
                            baseListListener.onSuccess(result);
                        } else {
                            //return data is empty
                            baseListListener.onEmptyData();
                        }
                    } else {
                        // return no data
                        baseListListener.onNoData();
                    }
                } else {
                    baseListListener.onFail(result);

                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                baseListListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseListListener.onReLogin();
            }
        });


    }
}
