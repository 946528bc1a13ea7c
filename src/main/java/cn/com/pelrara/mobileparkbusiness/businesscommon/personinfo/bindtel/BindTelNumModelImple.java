/*
 * Makes the two server calls of the bind-phone flow and reports each result back to the presenter
 * passed in. existTelNum sends a GET with the number and, from the reply's existTelNo flag, either
 * asks for a merge prompt or moves straight on to bindTelNum. bindTelNum sends a POST and hands a
 * successful result to presenter.onSuccess. Both map failed replies to onBindTelNumFail,
 * preferring the server's message over a fixed text. Network errors go to onRequestError, and
 * login-expiry replies go to reLogin.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import java.util.Map;

/**
 * 功能描述：绑定手机号model层
 */

public class BindTelNumModelImple implements BindTelNumModel {

    @Override
    public void existTelNum(Map<String, String> map, @NonNull final BindTelNumPresenter presenter) {
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/appuser/existtelno", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) {
                ResultInfo info = JsonParse.parseExistTelNoInfo(response);
                // Boolean.TRUE.equals treats a null or non-Boolean flag as false. So
                // {"existTelNo": true} prompts for a merge, while false or null binds straight
                // away.
                if (info.isSuccess() && info.getData().containsKey("existTelNo")) {
                    if (Boolean.TRUE.equals(info.getData().get("existTelNo"))) {
                        presenter.onMergeNotice();
                    } else presenter.bindTelNum();
                } else if (!StringUtil.isNull(info.getMessage())) {
                    // Reached when the request failed, or when it succeeded but lacked the
                    // existTelNo key. Either way the flow stops here with a failure message.
                    presenter.onBindTelNumFail(info.getMessage());
                } else {
                    presenter.onBindTelNumFail("绑定失败!");
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                // Transport failures skip the failure-message logic. The presenter toasts the
                // error text as given.
                presenter.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                presenter.reLogin();
            }
        });
    }


    @Override
    public void bindTelNum(@NonNull Map<String, String> map, @NonNull final BindTelNumPresenter presenter) {
        // The map comes from presenter.bindTelNum and carries telNo, userID and the MD5 password.
        NetUtil.requestPost(SysConfig.getServerURL() + "/app/appuser/bindtelno", map, new NetUtil.NetListener() {
            @Override
            public void onResponse(String response) {
                ResultInfo info = JsonParse.parseBindTelNumInfo(response);
                if (info.isSuccess()) {
                    // The return stops a successful reply from also falling through to the failure
                    // handling below.
                    presenter.onSuccess(info);
                    return;
                }
                if (!StringUtil.isNull(info.getMessage())) {
                    presenter.onBindTelNumFail(info.getMessage());
                } else {
                    presenter.onBindTelNumFail("绑定失败!");
                }
            }
        }, new NetUtil.NetListenerError() {
            @Override
            public void onErrorResponse(String error) {
                presenter.onRequestError(error);
            }

            @Override
            public void onReLogin() {
                // Passed on so the view can send the user to the login screen.
                presenter.reLogin();
            }
        });
    }


}
