/*
 * Sends password requests to the server and routes each outcome to a BaseListener. Both methods
 * build a URL from SysConfig.getServerURL(), post the presenter's map through NetUtil.requestPost,
 * parse the body into a ResultInfo, and call onSuccess or onFail according to its success flag.
 * Transport errors go to onRequestError, and a signal to log in again goes to onReLogin.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetURL;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.text.ParseException;
import java.util.Map;

public class SetPasswordModelImpl implements SetPasswordModel {

    @Override
    public void updatePsd(Map<String, String> map, final BaseListener listener) {
        // url is final so the response callback can pass it to JsonParse.
        final String url = SysConfig.getServerURL() + NetURL.URL_APPUSER_UPDATE_PSD;
        NetUtil.requestPost(url, map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The payload is parsed as a plain Object, since callers use only the success flag
                // and the message.
                ResultInfo resultInfo = JsonParse.parseJson(response, url, JsonParse.type(Object.class));
                if (resultInfo.isSuccess()){
                    listener.onSuccess(resultInfo);
                }else {
                    listener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorResponse) {
                listener.onRequestError(errorResponse);

            }

            @Override
            public void onReLogin() {
                listener.onReLogin();

            }
        });
    }

    @Override
    public void setPwd(Map<String, String> map, final BaseListener listener) {
        // Same flow as updatePsd, but the path is written inline instead of coming from NetURL.
        final String url = SysConfig.getServerURL() + "/app/appuser/setpwd";
        NetUtil.requestPost(url, map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo resultInfo = JsonParse.parseJson(response, url, JsonParse.type(Object.class));
                if (resultInfo.isSuccess()){
                    listener.onSuccess(resultInfo);
                }else {
                    listener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String errorResponse) {
                listener.onRequestError(errorResponse);

            }

            @Override
            public void onReLogin() {
                listener.onReLogin();

            }
        });
    }

}
