/*
 * A screen where the user enters a new phone number and a verification code and binds them to the
 * current account. Clicks and text edits go to BindTelNumPresenter, which checks the input and
 * calls the server. The presenter then calls back into the BindTelNumView methods here: showPd,
 * showMergeNotice, bindSuccess and the rest. Requests for SMS or voice codes go to
 * SmsPresenterImpl instead. The optional "password" extra set by actionActivity reaches the
 * presenter through getPwd. onCreate has to bind views and build both presenters before initView
 * runs, because initView's listeners use all of them.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.sms.SmsPresenterImpl;

import com.umeng.analytics.MobclickAgent;

/**
 * 功能描述：绑定手机号界面
 */

public class BindTelNumActivity extends BaseActivity implements BindTelNumView, View.OnClickListener {

    /**
     * Registered with an IntentFilter in onCreate and unregistered in onDestroy, so the two calls
     * must stay paired.
     */
    @Nullable
    private BroadcastReceiver receiver = null;

    /**
     * Set to null in onDestroy after its own onDestroy runs. Every use checks for null, so clicks
     * or dialog buttons that fire after destruction do nothing.
     */
    @Nullable
    private BindTelNumPresenter presenter;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.et_tel_num)
    EditText etTelNum;
    @BindView(R.id.iv_clear_tel_num)
    ImageView ivClearTelNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.btn_getCode)
    Button btnGetCode;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * One dialog shared by binding and by code requests. onClick and getSecurityCode change its
     * message just before the matching request, so the text shows the latest action.
     */
    private ProgressDialog pd;

    /**
     * Holds the "password" extra, or null when the intent carries none. The presenter reads it
     * through getPwd to decide whether to also set a password after binding.
     */
    private String pwd;
    private SmsPresenterImpl mSmsPresenter;
    /**
     * The trimmed number taken at the latest code request. The dev-server prefix is added to a
     * copy, not to this field.
     */
    private String mTelephone;
    @BindView(R.id.ll_audio)
    LinearLayout mLlAudio;
    @BindView(R.id.tv_audio)
    TextView mTvAudio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bind_tel_num_activity);
        // Fills the @BindView fields from the layout set just above. initView dereferences them,
        // so this call must come first.
        ButterKnife.bind(BindTelNumActivity.this);
        presenter = new BindTelNumPresenter(this);
        mSmsPresenter = new SmsPresenterImpl(this);
        handleIntent();
        initView();
        registerReceivers();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves pwd null, which the presenter treats like an empty password.
            pwd = intent.getStringExtra("password");
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        tvPageTitle.setText("绑定手机号");
        imgOperate.setVisibility(View.GONE);
        btnOk.setOnClickListener(this);
        ivClearTelNum.setOnClickListener(this);
        ivClearCode.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        mTvAudio.setOnClickListener(this);
        if (isSetStatusBar) { // 设置沉浸式状态栏
            steepStatusBar();
        }
        // Each edit lets the presenter read the trimmed text back through getTelNum and show or
        // hide the clear icon.
        etTelNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (presenter != null)
                    presenter.telNumChange();
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (presenter != null)
                    presenter.authCodeChange();
            }
        });
        // Created with a default message. onClick and getSecurityCode overwrite it before the
        // presenters call showPd.
        pd = new ProgressDialog(this);
        pd.setMessage("正在绑定...");
    }


    /**
     * 注册广播
     */
    private void registerReceivers() {
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // 创建BroadcastReceiver
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
        // 注册BroadcastReceiver
        registerReceiver(receiver, filter);
    }

    /**
     * 注销广播
     */
    private void unregisterReceivers() {
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window goes away keeps a showing dialog from outliving the
        // activity.
        if (pd != null) pd.dismiss();
        unregisterReceivers();
        // The presenter cancels its timer and drops its view reference. Nulling the field
        // afterwards makes later merge-dialog taps no-ops.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        if (mSmsPresenter != null) {
            mSmsPresenter.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.tv_audio:
                // The voice and SMS buttons share one path and differ only in the Constant message
                // type passed to the SMS presenter.
                getSecurityCode(Constant.SMSCODE_AUDIO);
                break;
            case R.id.btn_getCode: //获取验证码
                getSecurityCode(Constant.SMSCODE_SMS);
                break;
            case R.id.btn_ok:
                if (presenter != null) {
                    // Set here because existTel calls showPd right after validation. The model
                    // then either prompts for a merge or binds directly.
                    pd.setMessage("正在绑定手机号...");
                    presenter.existTel();
                }
                break;
            case R.id.iv_clear_tel_num:
                etTelNum.setText("");
                break;
            case R.id.iv_clear_code:
                etCode.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * @param msgType 短信类型 0-短信验证码；1-语音验证码
     */
    private void getSecurityCode(int msgType) {
        // The number is not checked for format here. Only a match with the cached user's own
        // telNo, ignoring case, is refused.
        mTelephone = getTelNum();
        UserBO user = UserConfig.getUser();
        if (user != null && mTelephone.equalsIgnoreCase(user.getTelNo())) {
            showToast("不能绑定自身手机号");
            return;
        }
        // 获取手机验证码
        pd.setMessage("正在获取验证码");
        if (mSmsPresenter != null) {
            // Uses the server URL stored in shared preferences, falling back to
            // SysConfig.getServerURL() when none is saved.
            String hostUrl = SharedPrefTool.getValue(Constant.SP_SYSCONFIG, "KEY_SERVER_URL"
                    , SysConfig.getServerURL());
            String newMobilePhone;// 增开发标识
            // When the URL is non-empty and contains "dev", the number is sent with a "0000"
            // prefix. For example, 12345678901 becomes 000012345678901.
            if (!StringUtil.isNull2(hostUrl) && hostUrl.contains("dev")) {
                newMobilePhone = "0000" + mTelephone;
            } else {
                newMobilePhone = mTelephone;
            }
            mSmsPresenter.getSmsCode(newMobilePhone, Constant.SMSTYPE_BIND_TEL, msgType);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPageEnd/onPause here mirror onPageStart/onResume below, so each visit is reported as
        // one page span under TAG.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    @NonNull
    @Override
    public String getTelNum() {
        // Trimmed, so a field holding only spaces reads as empty to the presenter's checks.
        return etTelNum.getText().toString().trim();
    }

    @NonNull
    @Override
    public String getAuthCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void setTelNum(String telNum) {
        etTelNum.setText(telNum);
    }

    @Override
    public void setAuthCode(String authCode) {
        etCode.setText(authCode);
    }

    @Override
    public void showClearTelImage(boolean isShow) {
        if (isShow) {
            ivClearTelNum.setVisibility(View.VISIBLE);
        } else {
            ivClearTelNum.setVisibility(View.GONE);
        }
    }


    @Override
    public void showClearAuthCodeImage(boolean isShow) {
        if (isShow) {
            ivClearCode.setVisibility(View.VISIBLE);
        } else {
            ivClearCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCountDown(long time) {
        // Shows the remaining seconds, for example 59 becomes "59秒".
        btnGetCode.setText(String.format("%s秒", time));
    }

    @Override
    public void countDownFinish() {
        // Re-enables the code button and restores its label. The presenter calls this whenever it
        // cancels a running countdown.
        btnGetCode.setEnabled(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    public void setGetSmsCodeBtnEnable(boolean enable) {
        btnGetCode.setEnabled(enable);
    }

    @Override
    public void showPd(int type) {
        // The type argument is ignored. Both typed variants fall through to the untyped show and
        // hide.
        showPd();
    }

    @Override
    public void hidePd(int type) {
        hidePd();
    }

    @Override
    public void bindSuccess() {
        // Copies the bound number into the cached user and saves it. It then broadcasts the
        // user-change action so other screens can refresh. With no cached user it only finishes.
        UserBO user = UserConfig.getUser();
        if (user != null) {
            user.setTelNo(etTelNum.getText().toString().trim());
            UserConfig.setUser(user);
            sendBroadcast(new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_CHANGE_USER"));
        }
        finish();
    }

    /**
     * 显示合并同意的提示
     */
    @Override
    public void showMergeNotice() {
        // Shown when the server reports the number already belongs to an account. Confirming calls
        // presenter.bindTelNum, which re-reads both fields and posts the bind. Cancelling leaves
        // the number unbound.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage("此手机号对应的帐号已经存在，是否进行帐号合并?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        if (presenter != null) {
                            presenter.bindTelNum();
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(@NonNull DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public void showPd() {
        // The dialog appears only when SysConfig reports the network available. Without a network
        // the presenter's request still goes out, just with no dialog shown.
        if (pd != null && SysConfig.getNetWorkAvailable()) {
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        if (pd != null) pd.dismiss();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAudioVisibility(int visibility) {
        mLlAudio.setVisibility(visibility);
    }

    @Override
    public void setAudioEnable(boolean enable) {
        mTvAudio.setEnabled(enable);
    }

    @Override
    public void reLogin() {
        // startActivityToLogin is inherited from BaseActivity. The presenter calls this when the
        // server asks for a new login.
        startActivityToLogin(this);
    }

    /**
     * Starts this screen with the given password under the "password" key, the key handleIntent
     * reads.
     */
    public static void actionActivity(Context context, String pwd) {
        Intent intent = new Intent(context, BindTelNumActivity.class);
        intent.putExtra("password", pwd);
        context.startActivity(intent);
    }
}
