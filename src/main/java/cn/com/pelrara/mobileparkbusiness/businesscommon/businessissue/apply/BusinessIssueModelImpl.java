/*
 * Sends a help-request GET with the given parameters and routes the outcome to a listener. A
 * parsed result marked successful goes to onSuccess and any other parsed result to onFail.
 * Transport errors go to onRequestError and expired logins to onReLogin. The response body is
 * parsed under parseTag with a Boolean payload type.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;

import java.text.ParseException;
import java.util.Map;

/**
 * 商户求助
 */

public class BusinessIssueModelImpl implements BusinessIssueModel {
    @Override
    public void doQuery(String url, Map<String, String> params, final Class clazz, final String parseTag, final BaseListListener baseListListener) {
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // A ParseException from parsing leaves onResponse, which declares it, and is
                // handled by NetUtil.
                ResultInfo resultInfo = JsonParse.parseJson(response, parseTag, JsonParse.type(Boolean.class));
                if (resultInfo.isSuccess()) {
                    baseListListener.onSuccess(resultInfo);
                } else {
                    baseListListener.onFail(resultInfo);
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
