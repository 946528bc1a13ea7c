/*
 * Drives the verification-code request for an SmsView. It checks the phone number, builds and
 * signs the request parameters, and sends them through SmsModelImpl. A successful send starts a
 * 60-second countdown that keeps the request button disabled, along with the audio button for
 * audio codes. The model calls back into getSmsCodeSuccess, getSmsCodeFail or onRequestError, each
 * of which closes wait dialog 2 and then either starts the countdown or re-enables the buttons.
 * onDestroy cancels the timer and drops the view, after which the callbacks leave the view alone.
 */
package cn.com.pelrara.mobileparkbusiness.sms;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.Format;
import cn.com.pelrara.mobileparkbusiness.common.utils.RegularExpression;
import cn.com.pelrara.mobileparkbusiness.common.utils.Signature;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.AppKey;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 短信Presenter 实现类
 */
public class SmsPresenterImpl implements SmsPresenter {
    /**
     * 计时总长度
     */
    private static final int MSG_WAIT_TIME = 60;
    private static final String TAG = SmsPresenterImpl.class.getSimpleName();
    /**
     * Null until the first countdown; countDown cancels any earlier timer before creating a new
     * one, so only one runs at a time.
     */
    @Nullable
    private CountDownTimer timer;
    private SmsModel mSmsModel;
    private SmsView mSmsView;
    /**
     * 短信验证码类型
     */
    private int mSmsCodeType;

    public SmsPresenterImpl(SmsView smsView) {
        mSmsView = smsView;
        mSmsModel = new SmsModelImpl();
    }

    /**
     * 发送短信验证码
     *
     * @param phoneNumber  手机号
     * @param type         操作类型
     * @param smsCodeType  短信验证码类型
     */
    public void getSmsCode(String phoneNumber, int type, int smsCodeType) {
        // Stored before the null-view check, so the timer and error callbacks act on the type from
        // the most recent call.
        mSmsCodeType = smsCodeType;
        if (mSmsView == null) {
            return;
        }
        if (verify(phoneNumber)) {
            int serverType;
            // A "0000" prefix selects server type 1, the test environment according to verify's
            // comment, and is stripped. For example, "000013900000000" is sent as "13900000000".
            if (phoneNumber.startsWith("0000")) {
                serverType = 1;
                phoneNumber = phoneNumber.substring(4);
            } else {
                serverType = 0;
            }
            mSmsView.showPd(2);
            SysConfig.setServerType(serverType); //服务版本

            Map<String, String> postParams = new HashMap<>();
            Map<String, Object> signParams = new HashMap<>();
            // The current time in the Format.DATA_FORMAT_YMDHMS_EN pattern goes into both maps, so
            // the signature covers the same value that is posted.
            String randomString = StringUtil.formatDate(new Date(), Format.DATA_FORMAT_YMDHMS_EN
                    .toString());
            //对参数转string
            postParams.put("telNo", phoneNumber);
            postParams.put("type", String.valueOf(type));
            postParams.put("codeSendType", String.valueOf(smsCodeType));
            postParams.put("randomString", randomString);
            postParams.put("appOfficalType", String.valueOf(AppKey.APPOFFICALTYPE));
            //对参数转Object
            signParams.put("telNo", phoneNumber);
            signParams.put("type", String.valueOf(type));
            signParams.put("codeSendType", String.valueOf(smsCodeType));
            signParams.put("randomString", randomString);
            signParams.put("appOfficalType", String.valueOf(AppKey.APPOFFICALTYPE));

            String sign = Signature.getSign(signParams, "YOUR_SIGN_KEY");

            postParams.put("sign", sign);
            Log.e(TAG, "randomString: " + randomString);
            Log.e(TAG, "sign: " + sign);
            // Passing this lets the model call back into this presenter's result methods.
            mSmsModel.getSmsCode(postParams, this);
        }
    }

    /**
     * 输入验证
     *
     * @return true:验证通过，false:验证不通过
     */
    private boolean verify(@NonNull String phoneNumber) {
        // Input that StringUtil.isNull2 flags is rejected before any prefix handling.
        if (StringUtil.isNull2(phoneNumber)) {
            if (mSmsView != null) {
                mSmsView.showToast("请输入手机号码");
            }
            return false;
        }

        int serverType; // 1测试环境 0正式环境
        // The prefix is stripped from a local copy so the format check sees the bare number; the
        // caller's string is untouched, which is why getSmsCode strips it again.
        if (phoneNumber.startsWith("0000")) {
            serverType = 1;
            phoneNumber = phoneNumber.substring(4);
        } else {
            serverType = 0;
        }
        if (!RegularExpression.isTeleNo(phoneNumber)) {
            if (mSmsView != null) {
                mSmsView.showToast("电话号码格式错误，请重新输入");
            }
            return false;
        }
        // Server type is set only after the number passes the check, so a rejected number leaves
        // the previous environment in place.
        SysConfig.setServerType(serverType);

        return true;
    }

    //短信验证码发送成功回调
    @Override
    public void getSmsCodeSuccess() {
        if (mSmsView != null) {
            mSmsView.hidePd(2);
            // The countdown starts only when SysConfig reports the network as available; otherwise
            // the buttons are not disabled.
            if (SysConfig.getNetWorkAvailable()) {
                countDown();
            }
        }
    }

    /**
     * 开始倒计时
     */
    private void countDown() {
        if (mSmsView != null) {
            if (mSmsCodeType == Constant.SMSCODE_AUDIO) {
                mSmsView.setAudioEnable(false);
            }
            mSmsView.setGetSmsCodeBtnEnable(false);
        }
        if (timer != null) {
            timer.cancel();
        }
        // Runs for 60 s with 1 s ticks. onTick passes whole seconds left, so 59500 ms shows as 59.
        timer = new CountDownTimer(MSG_WAIT_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mSmsView != null) {
                    mSmsView.updateCountDown(millisUntilFinished / 1000);
                }
            }

            @Override
            public void onFinish() {
                // Undoes what countDown disabled, re-enabling the request button and, for audio
                // codes, the audio button.
                if (mSmsView != null) {
                    mSmsView.countDownFinish();
                    mSmsView.setGetSmsCodeBtnEnable(true);
                    if (mSmsCodeType == Constant.SMSCODE_AUDIO) {
                        mSmsView.setAudioEnable(true);
                    }
                }
            }
        };
        timer.start();
    }

    /**
     * 短信验证码发送失败回调
     *
     * @param resultInfo 返回信息
     */
    @Override
    public void getSmsCodeFail(ResultInfo resultInfo) {
        if (mSmsView == null) {
            return;
        }
        mSmsView.hidePd(2);
        Map<String, Object> data = resultInfo.getData();
        String toastStr;
        // errorType from the result data picks the reaction. 1 shows the server message and still
        // starts the countdown, 2 shows the audio button and 3 hides it. Any other value, or a
        // missing key, shows a fixed message. The value is cast to Integer, so it must be stored
        // as one.
        if (data.containsKey("errorType")) {
            switch (((Integer) data.get("errorType"))) {
                case 1:
                    toastStr = resultInfo.getMessage();
                    if (SysConfig.getNetWorkAvailable()) {
                        countDown();
                    }
                    break;
                case 2:
                    toastStr = resultInfo.getMessage();
                    mSmsView.setAudioVisibility(View.VISIBLE);
                    break;
                case 3:
                    toastStr = resultInfo.getMessage();
                    mSmsView.setAudioVisibility(View.GONE);
                    break;
                default:
                    toastStr = "获取验证码失败，请稍候再试或者尝试使用语音验证码";
                    break;
            }
        } else {
            toastStr = "获取验证码失败，请联系管理员";
        }
        mSmsView.showToast(toastStr);
    }

    /**
     * 请求异常
     *
     * @param pdType 等待框类型
     */
    @Override
    public void onRequestError(int pdType, String msg) {
        if (mSmsView != null) {
            mSmsView.hidePd(pdType);
            mSmsView.showToast(msg);
            // Only dialog type 2, the SMS request, resets the countdown display and re-enables the
            // buttons; other types just close their dialog and show the message.
            if (pdType == 2) {
                mSmsView.countDownFinish();
                mSmsView.setGetSmsCodeBtnEnable(true);
                if (mSmsCodeType == Constant.SMSCODE_AUDIO) {
                    mSmsView.setAudioEnable(true);
                }
            }
        }
    }

    //销毁Presenter时调用
    @Override
    public void onDestroy() {
        // The view is detached whether or not a timer was started.
        if (timer != null) {
            timer.cancel();
            // countDownFinish lets the view reset its countdown display before it is detached.
            if (mSmsView != null) {
                mSmsView.countDownFinish();
                mSmsView = null;
            }
            timer = null;
        }
        mSmsView = null;
    }
}
