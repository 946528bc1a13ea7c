/*
 * Screen for setting a first password or resetting a forgotten one, with the mode chosen by the
 * isReset extra. It collects a phone number, a verification code and two password entries, and
 * asks SmsPresenterImpl for a code by SMS or by voice. Submission goes to
 * SetPasswordPresenterImpl, which reads the inputs back through the SetPasswordView getters and
 * answers with onSuccess, showToast or reLogin. handleIntent must run before initView and
 * initData, because both read the mode and phone it stores. On success a reset closes the screen,
 * while a first set opens a main page chosen by park auth type.
 */
package cn.com.pelrara.mobileparkbusiness.login.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.newpark.home.NewMainActivity;
import cn.com.pelrara.mobileparkbusiness.oldpark.home.MainActivity;
import cn.com.pelrara.mobileparkbusiness.sms.SmsPresenterImpl;

public class SetPasswordActivity extends BaseActivity implements SetPasswordView {

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.btn_code)
    Button mBtnCode;

    @BindView(R.id.ll_reset_psd)
    LinearLayout mLlResetPsd;
    @BindView(R.id.tv_psd)
    TextView mTvPsd;
    @BindView(R.id.tv_re_psd)
    TextView mTvRePsd;
    @BindView(R.id.et_tel_num)
    EditText mEtTelNum;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_psd)
    EditText mEtPsd;
    @BindView(R.id.et_re_psd)
    EditText mEtRePsd;
    @BindView(R.id.ll_audio)
    LinearLayout mLlAudio;
    @BindView(R.id.tv_audio)
    TextView mTvAudio;
    @BindView(R.id.iv_back)
    ImageView mIvBack;


    /**
     * Phone passed in by startAction, with a leading "0000" removed; when it is present, the phone
     * field is locked to it.
     */
    private String mTelephone;

    /**
     * True for reset mode, where phone and code are required and the back arrow is shown; false
     * for a first-time set.
     */
    private boolean mIsReset;
    private SetPasswordPresenterImpl mSetPasswordPresenter;
    private SmsPresenterImpl mSmsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        handleIntent();
        initView();

        initData();
    }

    private void initData() {
        // A supplied phone is shown read-only so the code and password go to that number; with
        // none, the user types it.
        if (!StringUtil.isNull2(mTelephone)){
            mEtTelNum.setText(mTelephone);
            mEtTelNum.setFocusable(false);
            mEtTelNum.setEnabled(false);
        }
        // Presenters are created only after the views and mode are ready; the click handler checks
        // them for null.
        mSmsPresenter = new SmsPresenterImpl(this);
        mSetPasswordPresenter = new SetPasswordPresenterImpl(this);
    }

    private void initView() {
        if(isSetStatusBar) {
            steepStatusBar();
        }
        tvPageTitle.setText(mIsReset ? "重置密码" : "设置密码");
        imgOperate.setVisibility(View.GONE);
        if (mIsReset){
            mIvBack.setVisibility(View.VISIBLE);
        }else {
            mIvBack.setVisibility(View.GONE);
        }
        setResetVisibility(mIsReset);

    }

    /**
     * Reset mode shows the reset block and mTvPsd and hides mTvRePsd; set mode does the reverse
     * for the two text views.
     */
    private void setResetVisibility(boolean isReset){
        mLlResetPsd.setVisibility(isReset ? View.VISIBLE : View.GONE);
        mTvPsd.setVisibility(isReset ? View.VISIBLE : View.GONE);
        mTvRePsd.setVisibility(!isReset ? View.VISIBLE : View.GONE);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra falls back to set mode.
            mIsReset = intent.getBooleanExtra("isReset", false);
            mTelephone = intent.getStringExtra("telephone");
            // strip the test prefix used with dev servers
            if (mTelephone != null && mTelephone.startsWith("0000")) {
                mTelephone = mTelephone.substring(4);
            }
        }
    }

    /**
     * Entry point for callers; the extra keys written here are the ones handleIntent reads.
     */
    public static void startAction(Context context, boolean isReset, String telephone) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("isReset", isReset);
        intent.putExtra("telephone", telephone);
        context.startActivity(intent);
    }

    /**
     * A single handler serves three views; the binding class routes each click here and the switch
     * picks by view ID.
     */
    @OnClick({R.id.btn_code, R.id.btn_ok, R.id.tv_audio})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                getSecurityCode(Constant.SMSCODE_SMS);
                break;
            case R.id.btn_ok:
                // Only pd's message is set here; showing it is left to the presenter, which calls
                // showPd only after its input checks pass.
                if (mSetPasswordPresenter != null) {
                    if (mIsReset){
                        pd.setMessage("正在修改密码");
                    }else {
                        pd.setMessage("正在设置密码");
                    }
                    // Reset goes through updatePsd, which sends phone, new and old values; first
                    // set goes through setPwd, which sends only the user ID and the new password.
                    if (mIsReset){
                        mSetPasswordPresenter.updatePsd(true);
                    }else {
                        mSetPasswordPresenter.setPwd(false);
                    }
                }
                break;
            case R.id.tv_audio:
                getSecurityCode(Constant.SMSCODE_AUDIO);
                break;
        }
    }

    /**
     * 获取短信验证码
     *
     * @param codeType 短信验证码类型：0 短信验证码  1 语音验证码
     */
    private void getSecurityCode(int codeType) {
        // Unlike submission, pd is shown at once, before the SMS request starts.
        pd.setMessage("正在获取验证码");
        pd.show();
        if (mSmsPresenter != null) {
            String telno;
            String serverURL = SharedPrefTool.getValue(Constant.SP_SYSCONFIG,"KEY_SERVER_URL",SysConfig.getServerURL());
            // Reverses the prefix stripping in handleIntent. In reset mode, when the value stored
            // under KEY_SERVER_URL (read with SysConfig.getServerURL() as its default) contains
            // "dev", the number is sent with "0000" in front, e.g. 12345 becomes 000012345.
            if (!StringUtil.isNull2(serverURL) && serverURL.contains("dev") && mIsReset) {
                telno = "0000" + getTel();
            }else {
                telno = getTel();
            }
            // Both code types use the forgot-password SMS type; only codeType differs between the
            // button and the voice link.
            mSmsPresenter.getSmsCode(telno, Constant.SMSTYPE_FORGET_PSD, codeType);
        }
    }

    /**
     * The four getters trim their text, so surrounding spaces never reach validation or hashing.
     */
    @Override
    public String getPsd() {
        return mEtPsd.getText().toString().trim();
    }

    @Override
    public String getTel() {
        return mEtTelNum.getText().toString().trim();
    }

    @Override
    public String getRePsd() {
        return mEtRePsd.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return mEtCode.getText().toString().trim();
    }

    @Override
    public void onSuccess() {
        // Set mode moves on to the main page; reset mode just closes and returns to the previous
        // screen in the back stack.
        if (mIsReset){
            showToast("密码重置成功！");
            finish();
        }else {
            showToast("密码设置成功！");
            gotoMainPage();
        }
    }

    /**
     * Picks MainActivity or NewMainActivity from BusinessConfig.getParkAuthType(); when the type
     * matches neither constant, nothing starts and this screen stays open.
     */
    private void gotoMainPage() {
        if(BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_OLD){
            startActivity(new Intent(SetPasswordActivity.this, MainActivity.class));
            finish();
        } else if (BusinessConfig.getParkAuthType() == Constant.PARK_AUTH_TYPE_NEW) {
            startActivity(new Intent(SetPasswordActivity.this, NewMainActivity.class));
            finish();
        }
    }

    @Override
    public void showPd() {
        if (pd != null) {
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter after hidePd when the server signals that the session must log in
     * again.
     */
    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    /**
     * Detaching the presenters lets SetPasswordPresenterImpl drop its view, so network callbacks
     * that arrive later do nothing to a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pd != null) {
            pd.dismiss();
        }
        if (mSmsPresenter != null) {
            mSmsPresenter.onDestroy();
        }
        if (mSetPasswordPresenter != null) {
            mSetPasswordPresenter.onDestroy();
        }
    }

    @Override
    public void updateCountDown(long second) {
        // For example, second = 45 shows 45 followed by the seconds suffix; countDownFinish later
        // re-enables the button and restores its label.
        mBtnCode.setText(String.format("%s秒", second));
    }

    @Override
    public void countDownFinish() {
        mBtnCode.setEnabled(true);
        mBtnCode.setText("获取验证码");
    }

    @Override
    public void setGetSmsCodeBtnEnable(boolean isEnable) {
        mBtnCode.setEnabled(isEnable);
    }

    /**
     * The type argument is ignored, and both overloads fall through to the plain showPd and
     * hidePd.
     */
    @Override
    public void showPd(int type) {
        showPd();
    }

    @Override
    public void hidePd(int type) {
        hidePd();
    }

    @Override
    public void setAudioVisibility(int visibility) {
        mLlAudio.setVisibility(visibility);
    }

    @Override
    public void setAudioEnable(boolean isEnable) {
        mTvAudio.setEnabled(isEnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: set mode goes to the main page as it does after success, and
        // reset mode closes; every other key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (!mIsReset){
                gotoMainPage();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
