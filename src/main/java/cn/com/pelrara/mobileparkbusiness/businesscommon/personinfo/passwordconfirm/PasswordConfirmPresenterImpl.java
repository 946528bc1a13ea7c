/*
 * Checks that a password was typed, builds the request from the user id and an encoded password,
 * and relays the model's outcome to the view. It acts as its own BaseListener, so each model
 * callback lands in one of the four methods below. Each of those methods does nothing while mView
 * is null.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.util.HashMap;
import java.util.Map;

public class PasswordConfirmPresenterImpl implements PasswordConfirmPresenter, BaseListener {
    private PasswordConfirmView mView;
    private PasswordConfirmModel mModel;

    public PasswordConfirmPresenterImpl(PasswordConfirmView view) {
        mView = view;
        mModel = new PasswordConfirmModelImpl();
    }

    @Override
    public void confirmPwd(String pwd) {
        // Empty input is answered with a toast and never reaches the server.
        if (StringUtil.isNull2(pwd)) {
            if (mView != null) {
                mView.showToast("密码不能为空！");
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userID", String.valueOf(UserConfig.getUserID()));
        // The password field carries MD5.encrypt of the stored phone number, the typed text and
        // the configured style, not the text as typed.
        map.put("password", MD5.encrypt(UserConfig.getUser().getTelNo(), pwd, SysConfig.getMD5Style()));

        mModel.confirmPwd(map, this);
    }

    @Override
    public void onSuccess(ResultInfo resultInfo) {
        if (mView != null) {
            mView.onSuccess();
        }
    }

    @Override
    public void onFail(ResultInfo resultInfo) {
        if (mView != null) {
            // The server's message is shown when present, with a fixed fallback otherwise.
            mView.showToast(StringUtil.isNull2(resultInfo.getMessage()) ? "密码验证失败" : resultInfo.getMessage());
        }
    }

    @Override
    public void onRequestError(String error) {
        if (mView != null) {
            // Transport errors follow the same rule: the error text if present, else the fallback.
            mView.showToast(StringUtil.isNull2(error) ? "密码验证失败" : error);
        }
    }

    @Override
    public void onReLogin() {
        if (mView != null) {
            mView.onReLogin();
        }
    }
}
