/*
 * Posts the verification-code parameters to the server's sendsmscode endpoint and reports the
 * outcome to the given presenter. A parsed successful result calls getSmsCodeSuccess, and a parsed
 * failure passes the ResultInfo to getSmsCodeFail. A network error calls onRequestError with
 * wait-dialog type 2, the same type the presenter opens before sending.
 */
package cn.com.pelrara.mobileparkbusiness.sms;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.text.ParseException;
import java.util.Map;

public class SmsModelImpl implements SmsModel {

    @Override
    public void getSmsCode(Map<String, String> params, final SmsPresenter smsPresenter) {
        String url = SysConfig.getServerURL() + "/app/appuser/v2/sendsmscode";
        NetUtil.requestPost(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) throws ParseException {
                ResultInfo resultInfo = JsonParse.parseSmsCodeResult(response);
                if (resultInfo.isSuccess()) {
                    smsPresenter.getSmsCodeSuccess();
                } else {
                    smsPresenter.getSmsCodeFail(resultInfo);
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                smsPresenter.onRequestError(2, "网络请求失败，请检查网络！");
            }

            @Override
            public void onReLogin() {
                // do nothing
            }
        });
    }
}
