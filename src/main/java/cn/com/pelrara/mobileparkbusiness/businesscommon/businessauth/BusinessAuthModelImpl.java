/*
 * Posts the verification form map to the server's add-business-auth endpoint through NetUtil and
 * routes the reply to the presenter. A successful parse goes to onSuccess, and a failure goes to
 * onFail with the server message or an empty string. Request errors go to onRequestError, and
 * login expiry goes to reLogin.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.Map;

public class BusinessAuthModelImpl implements BusinessAuthModel {
    private static final String TAG="BusinessAuthModelImpl";

    @Override
    public void apply4Certification(@NonNull Map<String, String> args, @NonNull BusinessAuthPresenterImpl callBack) {
        final BusinessAuthPresenterImpl presenter = callBack;
        // Built on each call from the server URL currently held by SysConfig.
        final String apply4CertificationUrl = SysConfig.getServerURL() + "/app/business/addbusinessauth";
        // 只记录参数名，不记录认证码等参数值
        Log.e(TAG, "apply4Certification: " + args.keySet().toString() );
        NetUtil.requestPost(apply4CertificationUrl, args, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {

                // Parsed under the "businessUserAuth" key as an Integer. Here only the success
                // flag and the message are read.
                ResultInfo resultInfo = JsonParse.parseJson(response, "businessUserAuth", JsonParse.type(Integer.class));
                if (resultInfo.isSuccess()) {
                    presenter.onSuccess(resultInfo);
                } else {
                    if(!StringUtil.isNull(resultInfo.getMessage())){
                        presenter.onFail(resultInfo.getMessage());
                    }else{
                        // An empty string lets the presenter choose its default failure text.
                        presenter.onFail("");
                    }
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // The error text is not passed on; the presenter shows its own message.
                presenter.onRequestError();
            }

            @Override
            public void onReLogin() {
                presenter.reLogin();
            }
        });
    }


}
