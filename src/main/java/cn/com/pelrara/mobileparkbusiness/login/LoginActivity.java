/*
 * Runs the login screen: it takes a user name plus either a password or a code sent by SMS or
 * voice, and hands them to LoginPresenter, which calls back through the LoginView methods to
 * update fields, dialogs and the code countdown. Sign-in through QQ, WeChat or Weibo runs an OAuth
 * request on the Umeng social SDK and passes the token and id to the presenter with a platform
 * number: 1 WeChat, 2 Weibo, 3 QQ. When the presenter calls enterMain, the activity loads the
 * user's business authorizations and stores one that has passed in BusinessConfig. It then opens
 * the old or new main screen by that park auth type, or the set-password screen for a new user who
 * has none. initData resets stored business and login state on creation, so the screen starts
 * logged out.
 */
package cn.com.pelrara.mobileparkbusiness.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessInfo;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.password.SetPasswordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;
import cn.com.pelrara.mobileparkbusiness.sms.SmsPresenterImpl;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {
    private static final String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.etUserName)        EditText    etUserName;
    @BindView(R.id.etPassword)        EditText    etPassword;
    @BindView(R.id.clear_username)    ImageView   clearUsername;
    @BindView(R.id.clear_pwd)         ImageView   clearPwd;
    @BindView(R.id.login_by_qq)       LinearLayout loginByQq;
    @BindView(R.id.login_by_wx)       LinearLayout loginByWx;
    @BindView(R.id.login_by_wb)       LinearLayout loginByWb;
    @BindView(R.id.bLogin)            Button      bLogin;
    @BindView(R.id.tv_login_tip)      TextView    mTvLoginTip;
    @BindView(R.id.btn_getCode)       Button      btnGetCode;
    @BindView(R.id.tv_login_type)     TextView    mTvLoginType;
    @BindView(R.id.tv_audio)          TextView    mTvAudio;
    @BindView(R.id.ll_audio)          LinearLayout mLlAudio;
    /**
     * Set to null in onDestroy, so text watchers and OAuth callbacks that arrive afterwards check
     * it before calling into the presenter.
     */
    @Nullable private LoginPresenter presenter;
    /**
     * One Umeng social service serves all three platforms. doOauthVerify and the Weibo
     * getPlatformInfo call both go through it.
     */
    @NonNull private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    private SmsPresenterImpl mSmsPresenter;
    /**
     * pd covers password or code login, pdCode covers code requests, and one dialog serves each
     * third-party platform. All are built in initView and dismissed in onDestroy.
     */
    private ProgressDialog pd, pdCode, wxLogin, qqLogin, wbLogin;
    private int mLoginType = Constant.LOGIN_TYPE_PWD; // 默认1密码登录，0短信登录

    /**
     * Views are bound before initView, which uses them. initData runs last, so the presenter
     * starts only after the watchers, login mode and dialogs exist.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.login);
        // Keeps the soft keyboard closed when the screen first opens, even though the user-name
        // field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ButterKnife.bind(this);
        presenter = new LoginPresenter(this);
        mSmsPresenter = new SmsPresenterImpl(this);
        initView();
        initData();
    }

    private void initView() {
        if (isSetStatusBar) steepStatusBar();
        setmUseAnim(false);
        // Each edit of either field notifies the presenter. The null check covers edits arriving
        // after onDestroy has cleared it.
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void afterTextChanged(Editable editable) {
                if (presenter != null) presenter.userNameChange();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void afterTextChanged(Editable editable) {
                if (presenter != null) presenter.passwordChange();
            }
        });
        // mLoginType already holds the password default here, so the guard in setLoginType skips
        // the view changes and this call only empties the second field.
        setLoginType(mLoginType);
        // The dialogs are built once and reused; showPd, hidePd and the OAuth listeners only show
        // or close them.
        pd = new ProgressDialog(this);pd.setMessage("登录中...");
        pdCode = new ProgressDialog(this);pdCode.setMessage("正在获取验证码...");
        wxLogin = new ProgressDialog(this);wxLogin.setMessage("微信授权中...");
        wbLogin = new ProgressDialog(this);wbLogin.setMessage("微博授权中...");
        qqLogin = new ProgressDialog(this);qqLogin.setMessage("QQ授权中...");
    }

    /**
     * Always empties the second field first, even when the type is unchanged. The guard on
     * mLoginType makes a repeat call with the current type leave the hint, buttons and tip alone.
     * Switching to code mode shows the get-code button and hides the tip. Switching to password
     * mode also hides the audio row, which in code mode is shown or hidden only through
     * setAudioVisibility.
     */
    private void setLoginType(int type) {
        etPassword.setText("");
        switch (type) {
            case Constant.LOGIN_TYPE_CODE:
                if (mLoginType != Constant.LOGIN_TYPE_CODE) {
                    mLoginType = Constant.LOGIN_TYPE_CODE;
                    etPassword.setHint(Base.getResources().getString(R.string.pls_input_verification_code));
                    btnGetCode.setVisibility(View.VISIBLE);
                    mTvLoginType.setText("用密码登录");
                    mTvLoginTip.setVisibility(View.GONE);
                }
                break;
            case Constant.LOGIN_TYPE_PWD:
                if (mLoginType != Constant.LOGIN_TYPE_PWD) {
                    mLoginType = Constant.LOGIN_TYPE_PWD;
                    etPassword.setHint(Base.getResources().getString(R.string.pls_input_login_psd));
                    btnGetCode.setVisibility(View.GONE);
                    mTvLoginType.setText("用短信验证码登录");
                    mTvLoginTip.setVisibility(View.VISIBLE);
                    mLlAudio.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Wipes stored business info. A user who last came in through third-party login has the stored
     * user cleared entirely; for others only the login and third-party flags are reset. The
     * presenter is started only after this reset.
     */
    private void initData() {
        BusinessConfig.clearBusinessInfo();
        if (UserConfig.isThirdLogin()) UserConfig.setUser(null);
        UserConfig.setLogin(false);
        UserConfig.setThirdLogin(false);
        if (presenter != null) {
            presenter.onStart();
            presenter.geTelRegExp();
        }
    }
    /**
     * Dismisses every dialog so none outlives the activity window, then tears down both
     * presenters. The login presenter is nulled so late callbacks that check it do nothing.
     */
    @Override protected void onDestroy() {
        if (pd != null) pd.dismiss();
        if (wxLogin != null) wxLogin.dismiss();
        if (qqLogin != null) qqLogin.dismiss();
        if (pdCode != null) pdCode.dismiss();
        if (wbLogin != null) wbLogin.dismiss();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
        if (mSmsPresenter != null) mSmsPresenter.onDestroy();
        super.onDestroy();
    }
    /**
     * Umeng page tracking is paired by TAG: the page ends here and starts again in onResume.
     */
    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * Both getters trim, so input "  138 " reaches the presenter and the SMS request as "138".
     */
    @Override public String getUserName() { return etUserName.getText().toString().trim(); }
    @Override public String getPassword() { return etPassword.getText().toString().trim(); }
    @Override public void setUserName(String userName) { etUserName.setText(userName); }
    @Override public void setPassword(String password) { etPassword.setText(password);  }
    @Override public void showClearUserNameImage(boolean flag) {
        if (flag) clearUsername.setVisibility(View.VISIBLE);
        else clearUsername.setVisibility(View.GONE);
    }
    @Override public void showClearPasswordImage(boolean flag) {
        if (flag) clearPwd.setVisibility(View.VISIBLE);
        else clearPwd.setVisibility(View.GONE);
    }
    /**
     * Tag 1 means the login dialog and tag 2 the code dialog. Neither is shown while SysConfig
     * reports no network, and any other tag is ignored.
     */
    @Override public void showPd(int tag) {
        if (tag == 1) {
            if (SysConfig.getNetWorkAvailable()) showPd();
        } else if (tag == 2) {
            if (pdCode != null && SysConfig.getNetWorkAvailable()) pdCode.show();
        }
    }
    /**
     * Tag 1 dismisses the login dialog, while tag 2 only hides pdCode so the same dialog can be
     * shown again. pdCode is dismissed in onDestroy.
     */
    @Override public void hidePd(int tag) {
        if (tag == 1) hidePd();
        else if (tag == 2) {
            if (pdCode != null) pdCode.hide();
        }
    }
    @Override public void showPd() {
        if (pd != null) pd.show();
    }
    @Override public void hidePd() {
        if (pd != null) pd.dismiss();
    }
    @Override public void reLogin() {}
    @Override public void showToast(String msg) { Toast.makeText(this, msg, Toast.LENGTH_SHORT).show(); }
    @Override public void setAudioVisibility(int visibility) { mLlAudio.setVisibility(visibility); }
    @Override public void setAudioEnable(boolean enabled) { mTvAudio.setEnabled(enabled); }

    /**
     * Runs after a successful login. It fetches the user's authorizations of type 1 in a single
     * page: offset 0 and rows Integer.MAX_VALUE, i.e. "2147483647". The result picks the business
     * to store and the screen to open next.
     */
    private void getUserBusinessAuth() {
        String url = SysConfig.getServerURL() + "/app/business/getbusinessauthlist";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", UserConfig.getUserID()+"");
        params.put("authType", "1");
        params.put("offset", "0");
        params.put("rows", Integer.MAX_VALUE+"");
        NetUtil.requestGet(url, params, new NetUtil.NetListener() {
            @Override
            public void onResponse(String s) throws ParseException {
                ResultInfo resultInfo = JsonParse.parseJson(s, "getBusinessAuthList", JsonParse.type(List.class, BusinessUserAuth.class));
                // Navigation happens only when the response is logged in, successful and carries
                // data; otherwise just a failure toast is shown.
                if (resultInfo.isLogin() && resultInfo.isSuccess() && resultInfo.getData() != null) {
                    if (resultInfo.getData().get("getBusinessAuthList") != null) {
                        List<BusinessUserAuth> infos = (List<BusinessUserAuth>) resultInfo.getData().get("getBusinessAuthList");
                        if (infos != null && infos.size() > 0) {
                            boolean isExist = false;
                            // The first pass prefers a passed authorization for the park already
                            // held in BusinessConfig; the second pass takes the first passed one
                            // in list order. Example: the list holds park 5 pending, park 7 passed
                            // and park 9 passed. If the current park is 9, park 9 is stored; if it
                            // is 3, park 7 is stored.
                            for (int i = 0; i < infos.size(); i++) {
                                BusinessUserAuth businessUserAuth = infos.get(i);
                                if (BusinessConfig.getParkID() == businessUserAuth.getParkID() && businessUserAuth.getStatus() == Constant.AUTH_PASSED) {initBusinessConfig(businessUserAuth);isExist = true;break;}
                            }
                            if (!isExist) {
                                for (int i = 0; i < infos.size(); i++) {
                                    BusinessUserAuth businessUserAuth = infos.get(i);
                                    if (businessUserAuth.getStatus() == Constant.AUTH_PASSED) {initBusinessConfig(businessUserAuth);isExist = true;break;}
                                }
                            }
                            // When no authorization has passed, business info is cleared but the
                            // main page is still attempted; only an empty list leads a new user to
                            // set a password.
                            if (!isExist) BusinessConfig.clearBusinessInfo();
                            gotoMainPage();
                        } else {
                            BusinessConfig.clearBusinessInfo();
                            if (UserConfig.isNewUser()) gotoSetPsd();else{gotoMainPage();}
                        }
                    } else {
                        BusinessConfig.clearBusinessInfo();
                        if (UserConfig.isNewUser()) gotoSetPsd();else{gotoMainPage();}
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "数据请求失败!", Toast.LENGTH_SHORT).show();
                }
            }
            }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String s) {showToast("网络请求异常");}
                    @Override
                    public void onReLogin() {showToast("身份验证失败，请重新登录!");}
            });
    }
    /**
     * finish removes this screen, so Back from the password screen does not return to login.
     */
    private void gotoSetPsd() {SetPasswordActivity.startAction(this, false, getUserName());finish();}
    /**
     * The screen is chosen by the park auth type written in initBusinessConfig. For any value
     * other than the old or new type, neither branch runs and the activity stays open.
     */
    private void gotoMainPage() {
        if (BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_OLD) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        } else if (BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_NEW) {
            startActivity(new Intent(LoginActivity.this, NewMainActivity.class));
            finish();
        }
    }
    /**
     * The presenter's hook after a successful login; navigation waits for the authorization
     * lookup.
     */
    @Override public void enterMain() {getUserBusinessAuth();}
// 倒计时显示验证码获取
    @Override public void updateCountDown(long time) {btnGetCode.setText(String.format("%s秒", time));}
    /**
     * Restores the label and re-enables the button when the countdown ends.
     */
    @Override public void countDownFinish() {
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }
    @Override public void setGetSmsCodeBtnEnable(boolean enable) { btnGetCode.setEnabled(enable); }
// 第三方登录
    private void QQLogin() {
        // Without the QQ client, authorization is not attempted and only a toast is shown.
        if (!PelraraApplication.isQQClientAvailable(this)) { showToast("请您先安装QQ");return;}
        // 添加QQ支持，需要指定申请的AppId和AppKey
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(LoginActivity.this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");qqSsoHandler.addToSocialSDK();
        // onStart shows qqLogin, and each outcome dismisses it. On success the bundle's openid and
        // access_token go to the presenter with platform number 3.
        mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.QQ, new SocializeListeners.UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA share_media) {qqLogin.show();}
            @Override public void onError(SocializeException e, SHARE_MEDIA share_media) {qqLogin.dismiss();showToast("授权错误");}
            @Override public void onComplete(@NonNull Bundle bundle, SHARE_MEDIA share_media) {
                LogUtil.i(TAG, bundle.keySet().toString());
                qqLogin.dismiss();
                String uid = bundle.getString("openid");
                String accToken = bundle.getString("access_token");
                if (presenter != null) presenter.sendThirdPartyLogin(3,accToken, uid);
            }
            @Override public void onCancel(SHARE_MEDIA share_media) {qqLogin.dismiss();showToast("授权取消");}
        });
    }
    /**
     * Same flow as QQLogin, checking for the WeChat client and sending platform number 1. An OAuth
     * error here only closes the dialog.
     */
    private void WeiXinLogin() {
        if (!PelraraApplication.isWeixinAvilible(this)) {showToast("请您先安装微信");return;}
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(LoginActivity.this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        // The WeChat handler is registered with the SDK before doOauthVerify asks for the WEIXIN
        // platform.
        wxHandler.addToSocialSDK();

        mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                wxLogin.show();
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA share_media) {
                wxLogin.dismiss();
            }

            @Override
            public void onComplete(@NonNull Bundle bundle, SHARE_MEDIA share_media) {
                wxLogin.dismiss();
                String uid = bundle.getString("openid");
                String accToken = bundle.getString("access_token");
                if (presenter != null) presenter.sendThirdPartyLogin(1,accToken, uid);


            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                wxLogin.dismiss();
                showToast("授权取消");
            }

        });
    }
    /**
     * Runs in two steps: OAuth first, then getPlatformInfo for the user data. Authorization counts
     * only when the bundle has a non-empty uid. The login goes to the presenter with platform
     * number 2 only when the info call returns status 200 and a non-null map; any other result
     * just closes the dialog.
     */
    private void WeiBoLogin() {
        mController.doOauthVerify(LoginActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
            @Override public void onStart(SHARE_MEDIA share_media) {}
            @Override public void onError(SocializeException e, SHARE_MEDIA share_media) {wbLogin.dismiss();}
            @Override public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
                if (bundle != null && !TextUtils.isEmpty(bundle.getString("uid"))) {
                            mController.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new SocializeListeners.UMDataListener() {
                                @Override public void onStart()  { wbLogin.show(); }
                                @Override public void onComplete(int status, Map<String, Object> info) {
                                    wbLogin.dismiss();
                                    if (status == 200 && info != null) {
                                        String uid = info.get("uid").toString();
                                        String accToken = info.get("access_token").toString();
                                        if (presenter != null) presenter.sendThirdPartyLogin(2,accToken, uid);
                                    }
                                }
                            });
                        } else {wbLogin.dismiss();showToast("授权失败");}
            }
            @Override public void onCancel(SHARE_MEDIA share_media) {wbLogin.dismiss();}
        });
    }
        /**
         * Copies the chosen authorization into the BusinessInfo taken from BusinessConfig and
         * saves it back. The authorization's auth type becomes the park auth type that
         * gotoMainPage reads. Null input leaves the stored info unchanged.
         */
        private void initBusinessConfig(BusinessUserAuth businessUserAuth) {
        if (businessUserAuth != null){
            BusinessInfo businessInfo = BusinessConfig.getBusinessInfo();
            businessInfo.setBusinessID(businessUserAuth.getBusinessID());
            businessInfo.setBusinessUserID(businessUserAuth.getBusinessUserID());
            businessInfo.setBusinessName(businessUserAuth.getBusinessName());
            businessInfo.setParkID(businessUserAuth.getParkID());
            businessInfo.setParkAuthType(businessUserAuth.getAuthType());
            businessInfo.setParkOperatorID(businessUserAuth.getParkOperatorID());
            businessInfo.setParkName(businessUserAuth.getParkName());
            businessInfo.setOperatorName(businessUserAuth.getParkOperatorName());
            businessInfo.setRights(businessUserAuth.getRights());
            businessInfo.setBusinessUserName(businessUserAuth.getBusinessUserName());
            businessInfo.setAuthTypeID(businessUserAuth.getAuthTypeID());
            businessInfo.setWxpayBusinessAccountID(businessUserAuth.getWxpayBusinessAccountID());
            BusinessConfig.setBusinessInfo(businessInfo);
        }
    }
    // 获取语音验证码
    @OnClick(R.id.tv_audio)public void onViewClicked() {
        // Requests the login code by voice through the same SMS presenter, using the trimmed user
        // name as the target.
        if (mSmsPresenter != null) mSmsPresenter.getSmsCode(getUserName(), Constant.SMSTYPE_LOGIN,Constant.SMSCODE_AUDIO);
    }
    // 点击事件
    @OnClick({R.id.bLogin, R.id.btn_getCode, R.id.clear_username, R.id.clear_pwd, R.id.login_by_wb, R.id.login_by_qq, R.id.login_by_wx,R.id.tv_login_type})
    public void onViewClicked(View view) {
        // One handler serves every listed view, dispatching on its id.
        switch (view.getId()) {
            case R.id.bLogin:
                // The current mode tells the presenter whether the second field holds a password
                // or a code.
                if (presenter != null) presenter.login(mLoginType);
                // The keyboard is closed only if it is open, and from both fields since either may
                // hold focus.
                if (KeyBoardUtils.getKeyBoardStatus(LoginActivity.this)) {
                    KeyBoardUtils.closeKeybord(etPassword, LoginActivity.this);
                    KeyBoardUtils.closeKeybord(etUserName, LoginActivity.this);
                }
                break;
            case R.id.btn_getCode:  // 验证码
                if (mSmsPresenter != null) mSmsPresenter.getSmsCode(getUserName(), Constant.SMSTYPE_LOGIN,Constant.SMSCODE_SMS);
                // Moves focus to the second field, where the received code is typed.
                etPassword.requestFocus();
                break;
            case R.id.clear_username:setUserName("");break;
            case R.id.clear_pwd:setPassword("");break;
            case R.id.login_by_qq:QQLogin();break;
            case R.id.login_by_wb:WeiBoLogin();break;
            case R.id.login_by_wx:WeiXinLogin();break;
            case R.id.tv_login_type:    // 切换登录方式
                // Toggles between the two modes; setLoginType also empties the second field.
                if (mLoginType == Constant.LOGIN_TYPE_PWD) setLoginType(Constant.LOGIN_TYPE_CODE);
                else if (mLoginType == Constant.LOGIN_TYPE_CODE) setLoginType(Constant.LOGIN_TYPE_PWD);
                break;
            default:
                break;
        }
    }
    @Override public void onClick(@NonNull View v) {}

}
