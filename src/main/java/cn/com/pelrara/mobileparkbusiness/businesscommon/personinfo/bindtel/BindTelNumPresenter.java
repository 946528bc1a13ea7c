/*
 * Runs the phone-binding flow between the view and the server model. The OK button calls existTel,
 * which checks the input and asks whether the number exists. The model answer leads either to
 * onMergeNotice or straight to bindTelNum, which checks again and posts the number, the user id
 * and an MD5 value of number and code. onSuccess saves the login state and the returned user, then
 * finishes, or first calls setPwd when the view supplied a password. telNum and tempPassword carry
 * values between these steps, and mView is cleared by onDestroy, so each callback checks it.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.password.SetPasswordModelImpl;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：绑定手机号presenter层
 */

public class BindTelNumPresenter {

    /**
     * Set only in bindTelNum and read by setPwd. The password hash is therefore built from the
     * number actually bound.
     */
    private String telNum = null;
    @Nullable
    private CountDownTimer timer;
    @Nullable
    private BindTelNumView mView;
    private BindTelNumModel mModel;
    private SetPasswordModelImpl mSetPasswordModel;
    /**
     * The MD5 of trimmed number and code. onSuccess saves it as the password only for code-type
     * logins.
     */
    private String tempPassword;

    BindTelNumPresenter(@Nullable BindTelNumView view) {
        mView = view;
        mModel = new BindTelNumModelImple();
        mSetPasswordModel = new SetPasswordModelImpl();
    }

    //绑定手机号
    void bindTelNum() {
        // Stops any running countdown and re-enables the code button before the bind request goes
        // out.
        if (timer != null) {
            timer.cancel();
            if (mView != null) {
                mView.countDownFinish();
            }
        }

        if (mView != null) {
            telNum = mView.getTelNum();
            String code = mView.getAuthCode();
            if (StringUtil.isNull(telNum)) {
                mView.showToast("请输入手机号");
                return;
            }
            if (StringUtil.isNull(code)) {
                mView.showToast("请输入验证码");
                return;
            }
        }
        // Needs a verified number and a live view, because the code and hash come from the view.
        // After onDestroy nothing is sent.
        if (telNum != null && verify(telNum)) {
            if (mView != null) {
                mView.showPd();
                // MD5.encrypt combines the trimmed number and code using the configured style. The
                // result is sent as "password" and kept for onSuccess.
                tempPassword = MD5.encrypt(mView.getTelNum().trim(), mView.getAuthCode().trim(), SysConfig.getMD5Style());
                Map<String, String> map = new HashMap<>();
                map.put("telNo", telNum);
                // Converts the stored numeric user id to a string for the request map.
                map.put("userID", UserConfig.getUserID() + "");
                map.put("password", tempPassword);
                mModel.bindTelNum(map, BindTelNumPresenter.this);
            }
        }

    }

    //判断手机号是否存在
    public void existTel() {
        if (mView != null) {
            if (timer != null) {
                timer.cancel();
                mView.countDownFinish();
            }
            String tel = mView.getTelNum();
            String code = mView.getAuthCode();
            if (StringUtil.isNull(tel)) {
                mView.showToast("请输入手机号");
                return;
            }
            if (StringUtil.isNull(code)) {
                mView.showToast("请输入验证码");
                return;
            }
            if (verify(tel)) {
                mView.showPd();
                // Computed here too, though bindTelNum recomputes it from the same fields before
                // the value is used.
                tempPassword = MD5.encrypt(mView.getTelNum().trim(), mView.getAuthCode().trim(), SysConfig.getMD5Style());
                Map<String, String> map = new HashMap<>();
                map.put("telNo", tel);
                // Only the number is sent. The model's reply decides between the merge prompt and
                // a direct bind.
                mModel.existTelNum(map, BindTelNumPresenter.this);
            }
        }
    }

    /**
     * The empty check runs first, so blank input gets the empty-number message and not the format
     * message. Each failure shows its own toast and returns false.
     */
    private boolean verify(@NonNull String telNum) {
        if (StringUtil.isNull2(telNum)) {
            if (mView != null) {
                mView.showToast("电话号码为空，请重新输入");
            }
            return false;
        }

        if (!RegularExpression.isTeleNo(telNum)) {
            if (mView != null) {
                mView.showToast("电话号码格式错误，请重新输入");
            }
            return false;
        }
        return true;
    }

    /**
     * Toggles the clear icon from the view's current trimmed text. Whitespace-only input hides it.
     */
    public void telNumChange() {
        if (mView != null) {
            if (!StringUtil.isNull(mView.getTelNum())) {
                mView.showClearTelImage(true);
            } else {
                mView.showClearTelImage(false);
            }
        }
    }

    public void authCodeChange() {
        if (mView != null) {
            if (!StringUtil.isNull(mView.getAuthCode())) {
                mView.showClearAuthCodeImage(true);
            } else {
                mView.showClearAuthCodeImage(false);
            }
        }
    }

    public void onSuccess(@NonNull ResultInfo response) {
        // Only code-type logins take the new hash as the stored password. Other login types keep
        // theirs.
        if (UserConfig.getLoginType() == Constant.LOGIN_TYPE_CODE) {
            UserConfig.setPassword(tempPassword);
        }
        UserConfig.setThirdLogin(false);
        UserConfig.setLogin(true);
        // The returned user replaces the cached one and its id. When the reply has no appUser,
        // both stay unchanged.
        UserBO user = (UserBO) response.getData().get("appUser");
        if (user != null) {
            UserConfig.setUserID(user.getUserID());
            UserConfig.setUser(user);
        }
        if (mView != null) {
            // The progress dialog is not hidden here. It closes in the setPwd callbacks, or in
            // onDestroy after bindSuccess finishes the activity.
            if (StringUtil.isNull2(mView.getPwd())) {
                mView.showToast("绑定成功");
                mView.bindSuccess();
            } else setPwd();
        }
    }

    private void setPwd() {
        Map<String, String> params = new HashMap<>();
        params.put("userID", String.valueOf(UserConfig.getUserID()));
        // Hashes the bound number with the password from the view. This relies on bindTelNum
        // having set telNum first.
        final String pwd = MD5.encrypt(telNum, mView.getPwd(), SysConfig.getMD5Style());
        params.put("password", pwd);
        mSetPasswordModel.setPwd(params, new BaseListener() {
            @Override
            public void onSuccess(ResultInfo info) {
                // For password-type logins the new hash is stored, and the user's web password
                // length is set to the hash string's length, not the typed password's.
                if (UserConfig.getLoginType() == Constant.LOGIN_TYPE_PWD) {
                    UserConfig.setPassword(pwd);
                    UserBO user = UserConfig.getUser();
                    user.setWebPwdLength(pwd.length());
                }
                // Login state is updated even when the view is already gone. Only the UI steps are
                // skipped.
                if (mView == null) return;
                mView.hidePd();
                mView.showToast("绑定成功");
                mView.bindSuccess();
            }

            @Override
            public void onFail(ResultInfo info) {
                if (mView != null) {
                    mView.hidePd();
                    // Rejected replies and transport errors both end in the same toast. The server
                    // message is not shown.
                    mView.showToast("更新手机号失败");
                }
            }

            @Override
            public void onRequestError(String message) {
                if (mView != null) {
                    mView.hidePd();
                    mView.showToast("更新手机号失败");
                }
            }

            @Override
            public void onReLogin() {
                if (mView != null) {
                    mView.hidePd();
                    mView.reLogin();
                }
            }
        });
    }

    public void onRequestError(String message) {
        if (mView != null) {
            // Hides the dialog first so the toast is not covered by it.
            mView.hidePd();
            mView.showToast(message);
        }
    }

    public void onBindTelNumFail(String message) {
        if (mView != null) {
            mView.hidePd();
            // Blank messages fall back to a generic network-error toast.
            if (!StringUtil.isNull(message))
                mView.showToast(message);
            else mView.showToast("网络请求异常");
        }
    }

    public void onMergeNotice() {
        if (mView != null) {
            // Hides the dialog before the confirm prompt appears. Confirming re-enters bindTelNum.
            mView.hidePd();
            mView.showMergeNotice();
        }
    }

    /**
     * Pending network callbacks may still arrive after this. With mView null they update stored
     * login data at most.
     */
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            if (mView != null) {
                mView.countDownFinish();
            }
            timer = null;
        }
        mView = null;
    }

    /**
     * Forwarded only while a view is attached.
     */
    public void reLogin() {
        if (mView != null) {
            mView.reLogin();
        }
    }
}
