/*
 * Screen that asks the user to re-enter their password before moving on to phone-number binding.
 * The confirm tap passes the trimmed text to the presenter, which checks and submits it. On
 * success the presenter calls onSuccess, which opens BindTelNumActivity with the same password and
 * closes this screen. Failures come back as toasts or as a redirect to login, and the back arrow
 * simply finishes.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.passwordconfirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.businesscommon.personinfo.bindtel.BindTelNumActivity;

public class PasswordConfirmActivity extends BaseActivity implements PasswordConfirmView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.img_operate)
    ImageView mImgOperate;
    @BindView(R.id.et_psd)
    EditText mEtPsd;

    private PasswordConfirmPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_confirm);
        ButterKnife.bind(this);
        initView();
        // The presenter is built after the views, and the click handler checks it for null, so a
        // tap before this point does nothing.
        initData();
    }

    private void initData() {
        mPresenter = new PasswordConfirmPresenterImpl(this);
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        mImgOperate.setVisibility(View.GONE);
        mTvPageTitle.setText(Base.getResources()
                .getString(R.string.confirm_password));
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (mPresenter != null) {
                    // The field is read at tap time; emptiness is checked by the presenter, not
                    // here.
                    mPresenter.confirmPwd(getPwd());
                }
                break;
        }
    }

    @Override
    public String getPwd() {
        return mEtPsd.getText().toString().trim();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess() {
        // The typed password is forwarded to the next screen, read again from the field at this
        // moment.
        BindTelNumActivity.actionActivity(this, getPwd());
        finish();
    }

    @Override
    public void onReLogin() {
        startActivityToLogin(this);
    }

    /**
     * Starts this screen with no extras, and nothing is returned to the caller.
     */
    public static void actionActivity(Context context) {
        context.startActivity(new Intent(context, PasswordConfirmActivity.class));
    }
}
