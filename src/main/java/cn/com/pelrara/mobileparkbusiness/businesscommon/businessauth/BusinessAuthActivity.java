/*
 * Runs the merchant verification form, where the user picks a park and a business and enters an
 * auth code, contact person, phone and address. The form is prefilled in one of two ways: from a
 * passed BusinessUserAuth record when fromPage is 1, or otherwise from a passed park. The park and
 * business are chosen in child activities started for a result, and onActivityResult writes the
 * choice back. Submitting hands control to BusinessAuthPresenterImpl, which reads the fields back
 * through the BusinessAuthView getters and reports the outcome through onAuthSuccess, onNetError
 * and showToast. parkID, businessID and authID are the state shared with the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessUserAuth;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness.ChooseBusinessActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessauth.choosebusiness.SecondChooseParkActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessmanage.BusinessManagerActivity;
import cn.com.pelrara.mobileparkbusiness.businesscommon.mycertify.MyCertifyActivity;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.KeyBoardUtils;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;

import java.io.Serializable;

public class BusinessAuthActivity extends BaseActivity implements BusinessAuthView, View.OnClickListener {
    private final String TAG = BusinessAuthActivity.class.getSimpleName();
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.rly_authSuccess)
    RelativeLayout rlyAuthSuccess;
    @BindView(R.id.lly_authRefresh)
    LinearLayout llyAuthRefresh;
    @BindView(R.id.rly_authNoNet)
    RelativeLayout rlyAuthNoNet;
    @BindView(R.id.choose_park_name)
    TextView chooseParkName;
    @BindView(R.id.ll_choose_park)
    RelativeLayout llChoosePark;
    @BindView(R.id.tv_choose_business_name)
    TextView tvChooseBusinessName;
    @BindView(R.id.ll_choose_business_name)
    RelativeLayout llChooseBusinessName;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.ll_auth_code)
    LinearLayout llAuthCode;
    @BindView(R.id.et_auth_person)
    EditText etAuthPerson;
    @BindView(R.id.et_tel_num)
    EditText etTelNum;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Stays 0 until a park arrives from the extras, a passed record or the park chooser; the
     * business click treats 0 as no park chosen.
     */
    private int parkID;
    /**
     * -1 marks no business chosen. The presenter refuses to submit while it is -1, and a change of
     * park resets it to -1.
     */
    private int businessID = -1;
    /**
     * 0 for a new application; taken from the passed record when one is shown, and sent to the
     * server as "authID".
     */
    private int authID = 0;
    /**
     * Created in initView before any click can reach onClick, and released in onDestroy.
     */
    private BusinessAuthPresenterImpl presenter;
    @Nullable
    private String parkName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.business_auth_activity);
        // Binding must come before initView and initData, because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        if (isSetStatusBar)
            steepStatusBar();

        tvPageTitle.setText("商户认证");//设置页面标题
        if (UserConfig.getUser() != null) {
            String phoneNum = UserConfig.getUser().getTelNo();
            if (!StringUtil.isNull(phoneNum) && !(UserConfig.isThirdLogin())) {//只有真实用户手机号不为空时，才显示
                setTelNo(phoneNum);
            }
        }
        // The top-right operation icon is not used on this page.
        imgOperate.setVisibility(View.GONE);

        presenter = new BusinessAuthPresenterImpl(this);

        // Only the message is set here; showPd shows the dialog when the submission starts.
        pd.setMessage(getString(R.string.authing));
    }

    /**
     * fromPage为1时，要显示传过来的认证信息，否则显示传过来的停车场
     */
    private void initData() {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Defaults to 0, so a missing or different value takes the park branch.
            int from = mBundle.getInt("fromPage", 0);
            if (from == 1) {
                Serializable serializable = mBundle.getSerializable("userAuth");
                if (serializable != null) {
                    // Assumes the extra holds a BusinessUserAuth. authID is kept so a resubmission
                    // carries that record's id.
                    BusinessUserAuth userAuth = (BusinessUserAuth) serializable;
                    authID = userAuth.getAuthID();
                    showUserAuthInfo(userAuth);
                }

            } else {
                // getInt yields 0 when the extra is absent, which later counts as no park chosen.
                parkID = mBundle.getInt("parkID");
                parkName = mBundle.getString("parkName");

                chooseParkName.setText(parkName);
                chooseParkName.setTextColor(this.getResources().getColor(R.color.font_color4));
            }
        }
    }

    /**
     * 展示商户认证信息
     */
    private void showUserAuthInfo(@Nullable BusinessUserAuth buAuth) {
        if (buAuth == null) {
            return;
        }
        // Restores both ids as well as the labels, so the presenter's business check passes
        // without choosing again.
        parkID = buAuth.getParkID();
        chooseParkName.setText(buAuth.getParkName());
        businessID = buAuth.getBusinessID();
        tvChooseBusinessName.setText(buAuth.getBusinessName());
        etAuthCode.setText(buAuth.getBusinessAuthCode());
        etAuthPerson.setText(buAuth.getAuthUserName());
        etTelNum.setText(buAuth.getTelNo());
        etAddress.setText(buAuth.getAddress());

    }

    @OnClick({R.id.btn_submit, R.id.ll_choose_business_name, R.id.ll_choose_park,   R.id.rly_authSuccess, R.id.lly_authRefresh, R.id.rly_authNoNet})
    @Override
    public void onClick(@NonNull View v) {

        switch (v.getId()) {

            case R.id.btn_submit://提交认证
                // The keyboard is closed before the presenter may show a toast or the progress
                // dialog.
                KeyBoardUtils.closeKeybord(etAddress, this);//失去焦点，关闭键盘
                presenter.apply4Certification();
                break;
            case R.id.ll_choose_business_name://选择商户
                // Both a park name and a non-zero parkID are required. For example, a park name
                // shown with parkID 0 still gives the toast.
                if (StringUtil.isNull(chooseParkName.getText().toString()) || parkID == 0) {
                    showToast("请选择停车场！");
                } else {
                    chooseBusiness();
                }

                break;
            case R.id.ll_choose_park://选择停车场
                choosePark();
                break;
            case R.id.rly_authSuccess://认证成功
                // Null leaves this screen open without navigating. Any other unknown value skips
                // navigation but still finishes.
                String from = SharedPrefTool.getValue("SP_APK", "choose_park_from", null);
                if (from == null) {
                    return;
                }
                LogUtil.i(TAG, "where_from:" + from);

                switch (from) {
                    case "from_my_cretify":
                        startActivityTo(MyCertifyActivity.class);

                        break;
                    case "from_business_manager":
                        startActivityTo(BusinessManagerActivity.class);
                        break;
                    default:
                        break;
                }
                finish();
                break;
            case R.id.lly_authRefresh://请求失败，点击刷新
            case R.id.rly_authNoNet://无网络，提示图片，点击刷新
                // Hides the no-network panel first, then retries the same submission with the
                // current field values.
                showAuth();
                presenter.apply4Certification();
                break;
        }
    }

    private void chooseBusiness() {
        Intent intent = new Intent(this, ChooseBusinessActivity.class);
        Bundle mBundle = new Bundle();
        // The current park is handed to the business chooser so it knows which park is selected.
        mBundle.putInt("parkID", parkID);
        intent.putExtras(mBundle);
        startActivityForResult(intent, Constant.REQUESTCODE_CHOOSE_BUSINESS);
    }

    private void choosePark() {
        Intent intent = new Intent(this, SecondChooseParkActivity.class);
        // CLEAR_TOP removes any activities above an existing SecondChooseParkActivity in the task
        // instead of stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, Constant.REQUESTCODE_CHOOSE_PARK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must match, so a pick that returns another
        // result code leaves the form unchanged.
        if (requestCode == Constant.REQUESTCODE_CHOOSE_PARK && resultCode == Constant.RESULTCODE_CHOOSE_PARK && data != null) {
            Bundle bundle = data.getExtras();
            chooseParkName.setText(bundle.getString("parkName"));
            int newParkID = bundle.getInt("parkID");
            // A business belongs to its park. Going from park 5 to 7 clears the business and sets
            // businessID to -1, while picking park 5 again keeps it.
            if (newParkID != parkID) {
                businessID = -1;
                tvChooseBusinessName.setText("");
            }
            parkID = newParkID;
            chooseParkName.setTextColor(this.getResources().getColor(R.color.font_color4));

        } else if (requestCode == Constant.REQUESTCODE_CHOOSE_BUSINESS && resultCode == Constant.RESULTCODE_CHOOSE_BUSINESS && data != null) {
            Bundle bundle = data.getExtras();
            tvChooseBusinessName.setText(bundle.getString("businessName"));
            // Stored so the presenter can send it as "businessID" and its -1 check passes.
            businessID = bundle.getInt("businessID");
            tvChooseBusinessName.setTextColor(this.getResources().getColor(R.color.font_color4));

        }
    }

    @Override
    public void startActivityTo() {
        // Opens the business manager screen, as required by BusinessAuthView.
        startActivity(new Intent(mContext, BusinessManagerActivity.class));
    }

    /**
     * Starts the given activity class. The success panel uses it to pick its destination.
     */
    public void startActivityTo(Class aClass) {
        startActivity(new Intent(mContext, aClass));
    }

    @Override
    public void onAuthSuccess() {
        // Reveals the success panel; tapping it runs the rly_authSuccess branch of onClick.
        rlyAuthSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetError() {
        rlyAuthNoNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAuth() {
        // Hides only the no-network panel. The success and refresh views are left as they are.
        rlyAuthNoNet.setVisibility(View.GONE);
    }

    @Override
    public int getParkID() {
        return parkID;
    }

    @Override
    public int getBusinessID() {
        return businessID;
    }

    @NonNull
    @Override
    public String getBusinessName() {
        // Returns the displayed business name. The presenter only checks it alongside
        // getBusinessID.
        return tvChooseBusinessName.getText().toString().trim();
    }

    @NonNull
    @Override
    public String getAuthCode() {
        // Text getters trim their values, so leading and trailing spaces are never sent to the
        // server.
        return etAuthCode.getText().toString().trim();
    }

    @Override
    public void setAuthCode(String authCode) {
        etAuthCode.setText(authCode);
    }

    @NonNull
    @Override
    public String getAuthPerson() {
        return etAuthPerson.getText().toString().trim();
    }

    @Override
    public void setAuthPerson(String authPerson) {
        etAuthPerson.setText(authPerson);
    }

    @NonNull
    @Override
    public String getTelNo() {
        return etTelNum.getText().toString().trim();
    }

    @Override
    public void setTelNo(String telNo) {
        etTelNum.setText(telNo);
    }

    @NonNull
    @Override
    public String getAddress() {
        return etAddress.getText().toString().trim();
    }

    @Override
    public void setAddress(String address) {
        etAddress.setText(address);
    }

    @Override
    public void showPd() {
        // Shown only while SysConfig reports a network, whereas hidePd dismisses in every case.
        if (pd != null && SysConfig.getNetWorkAvailable()) {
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
    public int getAuthID() {
        return authID;
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // Hands over to the base class login flow when the server asks for a new login.
        startActivityToLogin(this);
    }


    @Override
    protected void onDestroy() {
        if (pd != null) {
            // The dialog is dismissed before the window goes away so that it does not outlive the
            // activity.
            pd.dismiss();// 关闭对话框
        }
        // Drops the presenter's view reference, so network callbacks that arrive later become
        // no-ops.
        presenter.onDestroy();
        super.onDestroy();
    }

}
