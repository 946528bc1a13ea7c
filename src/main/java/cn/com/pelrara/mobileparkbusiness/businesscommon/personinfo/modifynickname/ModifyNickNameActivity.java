/*
 * Screen for changing the signed-in user's display name. onCreate binds the views, builds the
 * presenter and calls its onStart, which fills in the current name. Tapping OK hands control to
 * the presenter, which reads the typed name back through getNewNickName, validates it, and calls
 * back showPd, showToast, modifySuccess or reLogin. The presenter and the inherited pd field are
 * shared across the lifecycle. onDestroy dismisses pd before detaching the presenter, so no later
 * callback reaches a destroyed screen.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.modifynickname;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

/**
 * Description:修改昵称
 */
public class ModifyNickNameActivity extends BaseActivity implements ModifyNickNameView, View.OnClickListener {
    private static final String TAG = "ModifyNickNameActivity";
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_old_nickname)
    TextView tvOldNickname;
    @BindView(R.id.et_new_nickname)
    EditText etNewNickname;
    @BindView(R.id.btn_ok)
    Button btnOk;
    private ModifyNickNamePresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android throws
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.modify_nick_name_activity);
        // Binding has to follow setContentView, since views are looked up in the inflated layout,
        // and it must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        presenter = new ModifyNickNamePresenterImpl(this);
        // The presenter is created before onStart runs, so setOldNickName can already reach the
        // bound text view.
        initView();
        presenter.onStart();

    }


    @Override
    protected void onDestroy() {
        if (pd != null) {
            pd.dismiss();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        tvPageTitle.setText("修改昵称");
        imgOperate.setVisibility(View.GONE);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void showPd() {
        // No dialog appears when pd is absent or SysConfig reports the network unavailable; hidePd
        // still dismisses whatever is showing.
        if (pd == null || !SysConfig.getNetWorkAvailable()) {
            return;
        }
        pd.setMessage(getString(R.string.modifying_the_nickName));
        pd.show();
    }

    @Override
    public void hidePd() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    @NonNull
    @Override
    public String getNewNickName() {
        // Trimmed, so surrounding spaces never count in the presenter's validation or its
        // comparison with the old name.
        return etNewNickname.getText().toString().trim();
    }


    /**
     * @param newNickName 新昵称
     */
    @Override
    public void setNewNickName(String newNickName) {
        // Values that StringUtil.isNull rejects leave the field as it is.
        if (!StringUtil.isNull(newNickName)) {
            etNewNickname.setText(newNickName);
        }
    }

    @Override
    public void modifySuccess() {
        Toast.makeText(this, R.string.modify_the_nickName_success, Toast.LENGTH_SHORT).show();
        // Screens listening for this action can refresh their user data; the activity then closes.
        sendBroadcast(new Intent("cn.com.pelrara.mobileparkbusiness.BROADCAST_CHANGE_USER"));
        finish();
    }

    /**
     * 设置原昵称
     *
     * @param oldNickName 原昵称
     */
    @Override
    public void setOldNickName(String oldNickName) {
        // A rejected value leaves the old-name label with its layout text.
        if (!StringUtil.isNull(oldNickName)) {
            tvOldNickname.setText(oldNickName);
        }
    }

    @Override
    public void showToast(String message) {
        if (!StringUtil.isNull(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // Only the OK button is registered with this listener, in initView.
                presenter.modifyNickName();
                break;
            default:
                break;
        }
    }
}
