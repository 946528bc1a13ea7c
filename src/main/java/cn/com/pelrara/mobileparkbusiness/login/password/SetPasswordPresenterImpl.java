/*
 * Validates the password form, hashes the entries and submits them through SetPasswordModelImpl,
 * acting as its BaseListener. updatePsd and setPwd record the mode, run verify, call showPd, build
 * a request map and hand it to the model. The result callbacks call hidePd, then show a message or
 * trigger reLogin, and on a reset success they store the new credential in UserConfig. Every
 * callback checks the view for null, so responses that arrive after onDestroy are ignored.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.MD5;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListener;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordPresenterImpl implements SetPasswordPresenter, BaseListener {

    private SetPasswordView mSetPasswordView;
    private SetPasswordModel mSetPasswordModel;

    /**
     * Hashes kept between submission and onSuccess: newRePwd holds the new password hash, and
     * newAppPwd holds the phone-plus-code hash, which is made only in reset updates.
     */
    private String newAppPwd;
    private String newRePwd;
    /**
     * Mode of the latest submission; onSuccess reads it to decide whether UserConfig changes.
     */
    private boolean mIsReset;

    SetPasswordPresenterImpl(SetPasswordView setPasswordView) {
        this.mSetPasswordView = setPasswordView;
        mSetPasswordModel = new SetPasswordModelImpl();
    }

    @Override
    public void updatePsd(boolean isReset) {
        mIsReset = isReset;
        // A failed check has already shown its toast; no request is sent and showPd is never
        // called.
        if (!verify(isReset)){
            return;
        }
        if (mSetPasswordView != null) {
            mSetPasswordView.showPd();
            // newPwd is built from the phone and the confirm entry; verify has already ensured
            // that entry equals the first one.
            newRePwd = MD5.encrypt(mSetPasswordView.getTel().trim(), mSetPasswordView.getRePsd().trim(), SysConfig.getMD5Style());
        }
        Map<String, String> map = new HashMap<>();
        map.put("userID",Integer.toString(UserConfig.getUserID()));
        map.put("telNo",mSetPasswordView.getTel());
        map.put("newPwd",newRePwd);
        if (isReset){
            // In reset mode, oldPwd is the phone and verification code passed through MD5.encrypt,
            // and type marks the change as a forgotten-password change.
            newAppPwd = MD5.encrypt(mSetPasswordView.getTel().trim(), mSetPasswordView.getCode().trim(), SysConfig.getMD5Style());
            map.put("oldPwd",newAppPwd);
            map.put("type",String.valueOf(Constant.MODIFY_PSD_FORGET_PSD));
        }
        mSetPasswordModel.updatePsd(map,this);
    }

    /**
     * Checks run in order, and the first failure shows one toast and returns false. Phone and code
     * are required only when isReset. Example: entries "abc" and "abd" pass the blank checks but
     * fail the equality check. Both entries blank gets the same message as a blank first entry.
     * The view getters already trim, so the extra trims here change nothing.
     */
    private boolean verify(boolean isReset){
        if (isReset && StringUtil.isNull2(mSetPasswordView.getTel())){
            mSetPasswordView.showToast("手机号不能为空！");
            return false;
        }
        if (isReset && StringUtil.isNull2(mSetPasswordView.getCode().trim())) {
            mSetPasswordView.showToast("验证码不能为空！");
            return false;
        }
        if (StringUtil.isNull2(mSetPasswordView.getPsd().trim()) && StringUtil.isNull2(mSetPasswordView.getRePsd().trim())){
            mSetPasswordView.showToast("请输入密码！");
            return false;
        }
        if (StringUtil.isNull2(mSetPasswordView.getPsd().trim())) {
            mSetPasswordView.showToast("请输入密码！");
            return false;
        }
        if (StringUtil.isNull2(mSetPasswordView.getRePsd().trim())) {
            mSetPasswordView.showToast("请输入确认密码！");
            return false;
        }
        if (!mSetPasswordView.getRePsd().trim().equals(mSetPasswordView.getPsd().trim())) {
            mSetPasswordView.showToast("密码不一致，请确认后重新输入！");
            return false;
        }
        return true;
    }

    @Override
    public void setPwd(boolean isReset) {
        mIsReset = isReset;
        if (!verify(isReset)){
            return;
        }
        if (mSetPasswordView != null) {
            mSetPasswordView.showPd();
            // First-time set hashes the first entry rather than the confirm entry; after verify
            // the two are equal.
            newRePwd = MD5.encrypt(mSetPasswordView.getTel().trim(), mSetPasswordView.getPsd().trim(), SysConfig.getMD5Style());
        }
        Map<String, String> map = new HashMap<>();
        // Only userID and the hash are sent; the phone is not included.
        map.put("userID",Integer.toString(UserConfig.getUserID()));
        map.put("password",newRePwd);
        mSetPasswordModel.setPwd(map,this);
    }

    @Override
    public void onDestroy() {
        // Dropping the view turns every callback below into a no-op.
        if (mSetPasswordView != null){
            mSetPasswordView = null;
        }
    }

    @Override
    public void onSuccess(ResultInfo resultInfo) {
        if (mSetPasswordView != null){
            mSetPasswordView.hidePd();
            // Only resets update the stored credential, and the value depends on login type:
            // password login keeps the new password hash and its length, while code login keeps
            // newAppPwd. The activity's first-time set passes false, so it changes nothing here.
            if(mIsReset && UserConfig.getLoginType() == Constant.LOGIN_TYPE_PWD){
                UserConfig.setPassword(newRePwd);
                UserConfig.getUser().setWebPwdLength(newRePwd.length());
            }else if(mIsReset && UserConfig.getLoginType() == Constant.LOGIN_TYPE_CODE){
                UserConfig.setPassword(newAppPwd);
            }
            mSetPasswordView.onSuccess();
        }
    }

    @Override
    public void onFail(ResultInfo resultInfo) {
        if (mSetPasswordView != null){
            mSetPasswordView.hidePd();
            // Shows the message carried in the server's ResultInfo.
            mSetPasswordView.showToast(resultInfo.getMessage());
        }
    }

    @Override
    public void onRequestError(String errorMsg) {
        if (mSetPasswordView != null){
            mSetPasswordView.hidePd();
            mSetPasswordView.showToast(errorMsg);
        }
    }

    @Override
    public void onReLogin() {
        if (mSetPasswordView != null){
            mSetPasswordView.hidePd();
            mSetPasswordView.reLogin();
        }
    }
}
