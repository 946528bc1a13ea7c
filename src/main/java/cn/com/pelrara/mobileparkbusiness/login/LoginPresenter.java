/*
 * Sits between LoginView and LoginModel for the login screen. It reads input from the view, checks
 * it, builds request maps for the model, and reacts to the model's callbacks. A "0000" prefix on
 * the phone number selects server type 1 and is removed before sending; any other number selects
 * type 0. After a successful login it saves the account in UserConfig and opens the main screen. A
 * successful SMS request starts a 60-second countdown that keeps the code button disabled.
 * onDestroy cancels the timer and drops the view, after which work on the view is skipped.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import java.util.HashMap;
import java.util.Map;

class LoginPresenter {
    /**
     * Countdown length in seconds: the timer runs 60 × 1000 ms and ticks every 1000 ms.
     */
    private final static int MSG_WAIT_TIME = 60;
    /**
     * Nullable because onDestroy clears it while network callbacks may still arrive, so every use
     * is guarded.
     */
    @Nullable
    private LoginView mView;
    private LoginModel mModel;
    @Nullable
    private CountDownTimer timer;
    /**
     * Hash computed in login and saved to UserConfig only when onSuccess runs.
     */
    private String tempPassword;
    /**
     * 登录类型
     */
    private int mLoginType;

    LoginPresenter(LoginView view) {
        mView = view;
        mModel = new LoginModelImple();
    }

    /**
     * 登录
     */
    public void login(int loginType) {
        this.mLoginType=loginType;
        if (mView != null) {
            String username = mView.getUserName();
            String password = mView.getPassword();

            // verify strips the prefix only in its own copy, so the value sent is stripped again
            // below.
            if (verify(username)) {
                if (StringUtil.isNull(password)) {
                    mView.showToast("请输入验证码");

                    return;
                }
                // For example, "0000" followed by eleven digits is sent as those eleven digits.
                if (username.startsWith("0000")) {
                    username = username.substring(4);
                }
                // Hashes the stripped number together with the entered password, which the toast
                // above calls a verification code, in SysConfig's MD5 style.
                tempPassword = MD5.encrypt(username, password, SysConfig.getMD5Style());
                mView.showPd(1);
                Map<String, String> map = new HashMap<>();
                map.put("telNo", username);
                map.put("password", tempPassword);
                map.put("loginType",String.valueOf(loginType));
                mModel.login(map, LoginPresenter.this);

            }
        }
    }


    /**
     * Order of checks: empty input, then prefix removal, then the phone-number regex. The server
     * type is set only when all of them pass.
     */
    private boolean verify(@NonNull String username) {


        if (StringUtil.isNull2(username)) {
            if (mView != null) {
                mView.showToast("请输入手机号码");
            }
            return false;
        }
        int serverType;
        if (username.startsWith("0000")) {
            username = username.substring(4);
            serverType = 1;
        } else {
            serverType = 0;
        }

        if (!RegularExpression.isTeleNo(username)) {
            if (mView != null) {
                mView.showToast("电话号码格式错误，请重新输入");
            }
            return false;
        }
        SysConfig.setServerType(serverType);
        return true;
    }

    /**
     * 获取验证码
     */
    void getSmsCode(int codeSendType) {
        if (mView != null) {
            String username = mView.getUserName();
            int serverType;
            if (username.startsWith("0000")) {
                username = username.substring(4);
                serverType = 1;
            } else {
                serverType = 0;
            }
            if (verify(username)) {
                mView.showPd(2);
                SysConfig.setServerType(serverType);
                Map<String, String> map = new HashMap<>();
                map.put("telNo", username);
                // The request type is always "1"; only codeSendType varies between calls.
                map.put("type", "1");
                map.put("codeSendType", String.valueOf(codeSendType));
                mModel.getSmsCode(map, this);
            }
        }
    }

    /**
     * 用户名变化时
     */
    void userNameChange() {
        if (mView != null) {
            if (!StringUtil.isNull(mView.getUserName())) {
                mView.showClearUserNameImage(true);
            } else {
                mView.showClearUserNameImage(false);
            }
        }
    }

    /**
     * 密码变化时调用
     */
    void passwordChange() {
        if (mView != null) {

            if (!StringUtil.isNull(mView.getPassword())) {
                mView.showClearPasswordImage(true);
            } else {
                mView.showClearPasswordImage(false);
            }
        }
    }

    /**
     * 執行第三方登陸
     *
     * @param loginType
     * @param accessToken
     * @param openId
     */
    void sendThirdPartyLogin(int loginType, String accessToken, String openId) {
        // Third-party logins are recorded with login type 0, whatever password-login type was used
        // before.
        mLoginType=0;
        if (mView != null) {
            String telNum = mView.getUserName();
            // No number is validated here. Only the typed prefix picks the server, and type 0 is
            // the default when the field is empty.
            if (!StringUtil.isNull2(telNum)) {
                if (telNum.startsWith("0000")) {
                    SysConfig.setServerType(1);
                } else {
                    SysConfig.setServerType(0);
                }
            } else {
                SysConfig.setServerType(0);
            }

            Map<String, String> map = new HashMap<>();
            map.put("loginType","" + loginType);
            map.put("accessToken", accessToken);
            map.put("openID", openId);
            mModel.thirdPartyLogin(map, LoginPresenter.this);
        }
    }

    public void onStart() {
        if (mView != null) {
            // The code field is cleared on every start, while the number is prefilled only for a
            // user who did not log in through a third party.
            mView.setPassword("");

            if (UserConfig.getUser() != null) {
                String telNo = UserConfig.getUser().getTelNo();
                if (!StringUtil.isNull(telNo)&&!UserConfig.isThirdLogin()) {
                    mView.setUserName(telNo);
                }
            }
        }
    }


    public void onSuccess(ResultInfo result) {
        if (mView != null) {
            // Stops any running SMS countdown so that it cannot tick after leaving the screen.
            if (timer != null) {
                timer.cancel();
            }
            mView.hidePd(1);
            UserConfig.setPassword(tempPassword);
            UserConfig.setThirdLogin(false);
            UserConfig.setLogin(true);
            UserBO user = (UserBO) result.getData().get("appUser");

            if (user != null) {
                UserConfig.setUserID(user.getUserID());
                UserConfig.setUser(user);
                // A web password length of 0 marks the user as new.
                UserConfig.setIsNewUser((user.getWebPwdLength() == 0) ? true : false);
                UserConfig.setLoginType(mLoginType);
            }
            PelraraApplication.getInstance().startPushService();
            mView.enterMain();
        }
    }

    private void countDown() {
        if (mView != null) {
            // The code button stays disabled until onFinish runs or a type-2 request error
            // re-enables it.
            mView.setGetSmsCodeBtnEnable(false);
        }
        //定义一个倒计时的内部类，第一个参数是总的时间，第二个是间隔时间（都是毫秒为单位）
        timer = new CountDownTimer(MSG_WAIT_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mView != null) {
                    // Integer division truncates, so 59,999 ms left is shown as 59.
                    mView.updateCountDown(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.countDownFinish();
                    mView.setGetSmsCodeBtnEnable(true);
                }
            }
        };
        timer.start();
    }

    /**
     * 获取验证码成功，开启倒计时
     */
    void getSmsCodeSuccess() {
        if (mView != null) {
            mView.hidePd(2);
            // The countdown starts only when the network is reported available, so the button
            // stays enabled otherwise.
            if (SysConfig.getNetWorkAvailable()) {
                countDown();
            }
        }
    }

    void getSmsCodeFail(ResultInfo result) {
        if (mView != null) {
            mView.hidePd(2);
            String msg = "";
            // errorType 1 shows the server message and still starts the countdown. Type 2 shows
            // the audio option and type 3 hides it. Any other value shows a fixed message.
            int errorType = (Integer) result.getData().get("errorType");
            switch (errorType) {
                case 1:
                    msg = result.getMessage();
                    if (SysConfig.getNetWorkAvailable()) {
                        countDown();
                    }
                    break;
                case 2:
                    msg = result.getMessage();
                    mView.setAudioVisibility(View.VISIBLE);
                    break;
                case 3:
                    msg = result.getMessage();
                    mView.setAudioVisibility(View.GONE);
                    break;
                default:
                    msg = "获取验证码失败，请稍候再试或者尝试使用语音验证码";
                    break;
            }
            mView.showToast(msg);
        }
    }

    /**
     * 第三方登陸成功
     *
     * @param result
     */
    void onThirdPartyLoginSuccess(@NonNull ResultInfo result) {
        //为第三方登陸設置为第三方标志
        if (timer != null) {
            timer.cancel();
        }
        // UserConfig is updated even when the view is already gone; only enterMain depends on the
        // view.
        UserConfig.setThirdLogin(true);
        UserBO user = (UserBO) result.getData().get("appUser");
        if (user != null) {
            UserConfig.setUserID(user.getUserID());
            UserConfig.setUser(user);
            UserConfig.setLoginType(mLoginType);
        }
        if (mView != null) {
            mView.enterMain();

        }
    }

    void onLoginFail(String msg) {
        if (mView != null) {
            mView.hidePd(1);
            // Adds a "login failed" prefix to every failure text, including the model's fallback.
            mView.showToast("登录失败:" + msg);
        }
    }

    public void onRequestError(int requestType, String msg) {
        if (mView != null) {
            mView.hidePd(requestType);
            mView.showToast(msg);
            // An SMS request failure resets the countdown display and re-enables the button so the
            // user can retry.
            if (requestType == 2) {
                mView.countDownFinish();
                mView.setGetSmsCodeBtnEnable(true);
            }
        }
    }

    void onDestroy() {
        // countDownFinish is called only when a timer existed; the view is cleared in either case.
        if (timer != null) {
            timer.cancel();
            if (mView != null) {
                mView.countDownFinish();
                mView = null;

            }
            timer = null;

        }
        mView = null;
    }

    public void geTelRegExp() {
        // The result is only written to shared preferences, and nothing comes back to the view.
        mModel.geTelRegExp();
    }
}
