/*
 * Posts the password check to the server's confirmPwd path and turns the reply into one of four
 * BaseListener callbacks.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.text.ParseException;
import java.util.Map;

public class PasswordConfirmModelImpl implements PasswordConfirmModel {
    @Override
    public void confirmPwd(Map<String, String> params, final BaseListener baseListener) {
        NetUtil.requestPost(SysConfig.getServerURL() +  "/app/appuser/confirmPwd", params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                // The reply is parsed with Object as its payload type, since callers use only
                // isSuccess and the message.
                ResultInfo resultInfo = JsonParse.parseJson(response, "/app/appuser/confirmPwd", JsonParse.type(Object.class));
                // Success and failure are split here, so the presenter never has to inspect the
                // status itself.
                if (resultInfo.isSuccess()) {
                    baseListener.onSuccess(resultInfo);
                } else {
                    baseListener.onFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // The error text is passed on so the presenter can show it.
                baseListener.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                baseListener.onReLogin();
            }
        });
    }
}
