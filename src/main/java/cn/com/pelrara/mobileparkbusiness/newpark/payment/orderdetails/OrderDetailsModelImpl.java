/*
 * Fetches one page of orders with a GET request and reports the outcome to a BaseListListener. The
 * body is parsed as a list of AppDiscountOrder under the key parseTag. After a parsed response,
 * the listener gets one of onSuccess, onEmptyData, onNoData or onFail, and then stop. Transport
 * errors and re-login prompts go to onRequestError and onReLogin instead, and those paths do not
 * call stop.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.AppDiscountOrder;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

class OrderDetailsModelImpl implements OrderDetailsModel {

    @Override
    public void doQuery(String url, Map<String, String> mapParams, Class clazz, final String parseTag, @NonNull final BaseListListener baseListListener) {
        NetUtil.requestGet(url, mapParams, new NetUtil.NetListener() {
            @Override
            public void onResponse(String content) throws ParseException {
                ResultInfo resultInfo = JsonParse.parseJson(content,
                        parseTag, JsonParse.type(List.class, AppDiscountOrder.class));
                // The result is examined further only when it is both logged-in and successful;
                // any other result goes to onFail.
                if (resultInfo.isLogin() && resultInfo.isSuccess()) {
                    if (resultInfo.getData() != null) {
                        // A present data map with a null or empty list under parseTag leads to
                        // onEmptyData; a null data map leads to onNoData.
                        if (resultInfo.getData().get(parseTag) != null &&
                                ((List<Object>) resultInfo.getData().get(parseTag)).size() != 0) {
                            baseListListener.onSuccess(resultInfo);
                        } else {
                            baseListListener.onEmptyData();
                        }
                    } else {
                        baseListListener.onNoData();
                    }

                } else {
                    baseListListener.onFail(resultInfo);
                }
                // Runs after every branch above, so the view's loading state ends whatever the
                // parsed outcome.
                baseListListener.stop();

            }

        }, new NetUtil.NetListenerError() {
            /**
             请求的结果bu是我们期望的结果
             执行回调函数，以便对异常进行处理
             */
            @Override
            public void onErrorResponse(String msg) {
                baseListListener.onRequestError(msg);
            }

            @Override
            public void onReLogin() {
                baseListListener.onReLogin();
            }
        });
    }
}
