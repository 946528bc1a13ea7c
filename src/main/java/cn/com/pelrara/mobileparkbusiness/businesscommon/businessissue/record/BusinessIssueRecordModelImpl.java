/*
 * Makes the network calls for the issue record screen, both through NetUtil.requestGet: doQuery
 * fetches one page and deleteIssue revokes one issue. Each parses the response text into a
 * ResultInfo with JsonParse and then calls one listener method for the outcome. Transport errors
 * and re-login signals go straight to the listener's onRequestError and onReLogin.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.text.ParseException;
import java.util.List;
import java.util.Map;

public class BusinessIssueRecordModelImpl implements BusinessIssueRecordModel {
    @Override
    public void doQuery(String serverUrl, Map<String, String> params, final Class clazz, final String parseTag, final BaseListListener listener) {

        NetUtil.requestGet(serverUrl, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The target type is a List of the given element class, so getData yields a list
                // whose size can be checked below.
                ResultInfo result = JsonParse.parseJson(response, parseTag, JsonParse.type(List.class, clazz));
                // The success flag is checked first, then null data goes to onNoData, an empty
                // list to onEmptyData, and anything else to onSuccess. For example, a successful
                // response with an empty list reaches onEmptyData.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        if (result.getData().size() != 0) {
                            listener.onSuccess(result);
                        }else {
                            listener.onEmptyData();
                        }
                    }else {
                        listener.onNoData();
                    }
                }else {
                    listener.onFail(result);
                }
            }

        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorInfo) {
                listener.onRequestError(errorInfo);
            }

            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });
    }

    @Override
    public void deleteIssue(Map<String, String> params, final BaseNetListener listener) {
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/businessissue/deleteissue", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The endpoint path is used as the parse tag. The data is typed Boolean, but only
                // isSuccess decides between onSuccess and onFail; the Boolean value itself is not
                // read here.
                ResultInfo result = JsonParse.parseJson(response, "/app/businessissue/deleteissue", JsonParse.type(Boolean.class));
                if (result.isSuccess()) {
                    listener.onSuccess(result);
                } else {
                    listener.onFail(result);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorInfo) {
                listener.onRequestError(errorInfo);
            }

            @Override
            public void onReLogin() {
                listener.onReLogin();
            }
        });
    }

}
