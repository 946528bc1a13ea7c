/*
 * Performs the login screen's HTTP requests through NetUtil against SysConfig's server URL and
 * turns each response into calls on LoginPresenter. Password login and third-party login share the
 * user-info parser and the same failure messages. The SMS request reports success, or on failure
 * hands the whole result to the presenter. The regex request writes to SharedPrefTool and calls
 * nobody back. Error callbacks pass a request number (1 for login, 2 for SMS, 3 for third-party)
 * that the presenter hands to hidePd.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.RegExpInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：登录
 *
 */
public class LoginModelImple implements LoginModel {
    private final static String TAG = "LoginModelImple";

    @Override
    public void login(@NonNull Map<String, String> map, @NonNull final LoginPresenter presenter) {
        // The map built by the presenter (telNo, hashed password, loginType) is posted as is.
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/login", map, new NetUtil.NetListener() {

            @Override
            public void onResponse(String responseInfo) {
                // The parsed result is expected to carry the user under "appUser", which
                // presenter.onSuccess reads.
                ResultInfo result = JsonParse.parseUserLoginInfo(responseInfo);
                if (result.isSuccess()) {
                    presenter.onSuccess(result);
                } else {
                    // Falls back to a fixed text when the server sends no message, so the toast
                    // always states a reason. The presenter adds its own prefix in front.
                    if (!StringUtil.isNull(result.getMessage())) {
                        presenter.onLoginFail(result.getMessage());
                    } else {
                        presenter.onLoginFail("登录失败!");
                    }
                }
            }


        }, new NetUtil.NetListenerError() {

            @Override
            public void onErrorResponse(String error) {
                // The raw error text is shown to the user unchanged.
                presenter.onRequestError(1,error);
            }

            @Override
            public void onReLogin() {
                //不需要这里重新登录
            }
        });
    }

    @Override
    public void getSmsCode(@NonNull Map<String, String> map, @NonNull final LoginPresenter presenter) {
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/sendsmscode", map, new NetUtil.NetListener() {

            @Override
            public void onResponse(String responseInfo) throws ParseException {
                ResultInfo result = JsonParse.parseSmsCodeResult(responseInfo);
                if (result.isSuccess()) {
                    presenter.getSmsCodeSuccess();
                } else {
                    // The whole result is passed because the presenter picks its reaction from the
                    // "errorType" entry in the data map.
                    presenter.getSmsCodeFail(result);
                }
            }

        }, new NetUtil.NetListenerError() {

            @Override
            public void onErrorResponse(String error) {
                // Replaces the error with a fixed network message. Request type 2 also makes the
                // presenter re-enable the code button.
                presenter.onRequestError(2,"网络请求失败，请检查网络！");
            }

            @Override
            public void onReLogin() {
                //不需要这里重新登录
            }
        });

    }

    @Override
    public void thirdPartyLogin(@NonNull final Map<String, String> param, @NonNull final LoginPresenter presenter) {
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/thirdpartylogin", param, new NetUtil.NetListener() {
            @Override
            public void onResponse(String responseInfo) throws ParseException {
                ResultInfo result = JsonParse.parseUserLoginInfo(responseInfo);
                if (result.isSuccess()) {
                    //需要加密到本地
                    UserConfig.setPassword(MD5.encryptStr(param.get("accessToken")));
                    presenter.onThirdPartyLoginSuccess(result);
                } else {
                    if (!StringUtil.isNull(result.getMessage())) {
                        presenter.onLoginFail(result.getMessage());
                    } else {
                        presenter.onLoginFail("登录失败!");
                    }
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // Type 3 asks the view to hide progress dialog 3, although this request never
                // opened one.
                presenter.onRequestError(3,error);
            }

            @Override
            public void onReLogin() {
                //不需要这里重新登录
            }
        });
    }

    @Override
    public void geTelRegExp() {
        // The map stays empty, so the GET carries no parameters.
        Map<String,String> param = new HashMap<>();
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/common/getregexpinfo", param, new NetUtil.NetListener() {
            @Override
            public void onResponse(String responseInfo) throws ParseException {
                // The parser files its result under the path string, and the lookup below reads it
                // back with the same key.
                ResultInfo result = JsonParse.parseJson(responseInfo, "/app/common/getregexpinfo", JsonParse.type(RegExpInfo.class));

                if (result.isSuccess()) {
                    RegExpInfo info = (RegExpInfo) result.getData().get("/app/common/getregexpinfo");
                    // On failure or missing data nothing is written, so any values stored earlier
                    // stay in place.
                    if (info != null) {
                        SharedPrefTool.setValue("regInfo", "phoneNumberReg", info.getTelNumberRegExp());
                        SharedPrefTool.setValue("regInfo", "plateNumberReg", info.getPlateNumberRegExp());
                        // All three values go to the "regInfo" group under fixed keys, and the
                        // flag is stored as a Boolean object.
                        SharedPrefTool.setValue("regInfo", "isSomeFuncDeveloping", Boolean.valueOf(info.isSomeFuncDeveloping()));
                    }
                }
            }
        }, new NetUtil.NetListenerError() {
            // Errors are ignored here: no callback runs and nothing is stored.
            @Override
            public void onErrorResponse(String error) {

            }

            @Override
            public void onReLogin() {
                //不需要这里重新登录
            }
        });
    }

}
