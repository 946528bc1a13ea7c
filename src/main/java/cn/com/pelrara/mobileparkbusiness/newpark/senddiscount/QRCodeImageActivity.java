/*
 * Shows a coupon QR code for one discount together with its name, send count, description and an
 * auto-buy switch. onCreate binds the views, creates the presenter with this activity as its view,
 * then initView wires listeners and registers a broadcast receiver before initData reads the
 * intent extras and asks the presenter to fill the labels and fetch a code. The presenter answers
 * through the QRCodeImageView methods, and changQRCodeImage draws the returned string as a QR
 * bitmap. A fresh code is requested when the image is tapped and when a scan-back broadcast
 * arrives; onDestroy unregisters the receiver and detaches the presenter.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import cn.com.pelrara.mobileparkbusiness.businesscommon.qrcode.CreateQRImage;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class QRCodeImageActivity extends BaseActivity implements View.OnClickListener, QRCodeImageView {
    private static final String TAG = "QRCodeImageActivity";
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_coupon_desc)
    TextView tvCouponDesc;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.cb_is_auto_buy)
    CheckBox mCbIsAutoBuy;
    @BindView(R.id.ll_coupon_desc)
    LinearLayout llCouponDesc;
    @BindView(R.id.rl_is_auto_buy)
    RelativeLayout mRlIsAutoBuy;
    /**
     * Must exist before initView and initData run, since the receiver and the data load both call
     * it.
     */
    private QRCodeImagePresenterImpl presenter;
    /**
     * These values are read back by the presenter through the getters below when it builds the
     * request.
     */
    private int parkID;
    private int discountID;
    private int count;
    private int chargeType;
    @Nullable
    private BroadcastReceiver receiver = null;
    @Nullable
    private String discountName;
    @Nullable
    private String discountDesc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title feature is requested before setContentView, as Android requires.
        setContentView(R.layout.qrcode_image_activity);
        ButterKnife.bind(this);
        presenter = new QRCodeImagePresenterImpl(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
        // The stored flag is re-read on each resume; setChecked fires the listener from initView,
        // which writes the same value back.
        mCbIsAutoBuy.setChecked(BusinessConfig.isAutoBuy());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceivers();
        // Clearing the presenter's view makes late network callbacks do nothing instead of
        // touching a finished activity.
        presenter.onDestory();
        super.onDestroy();
    }

    private void initView() {
        imgClose.setOnClickListener(this);
        imgQrcode.setOnClickListener(this);
        mCbIsAutoBuy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is persisted at once, and the presenter reads this same setting for
                // the "auto" request parameter.
                BusinessConfig.setIsAutoBuy(isChecked);
            }
        });
        // The receiver is registered here and unregistered in onDestroy, so each screen instance
        // holds exactly one registration.
        registerReceivers();
        if (isSetStatusBar)
            steepStatusBar();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field keeps its default, the labels are not filled and no code is
        // requested.
        if (bundle == null)
            return;
        // The park id comes from stored config, not from the intent.
        parkID = BusinessConfig.getParkID();
        // Missing extras default to discountID -1, count 1 and chargeType 1; chargeType 1 later
        // hides the auto-buy row.
        discountID = bundle.getInt("discountID", -1);
        count = bundle.getInt("count", 1);
        discountName = bundle.getString("discountName");
        discountDesc = bundle.getString("discountDesc");
        chargeType = bundle.getInt("chargeType", 1);
        // onStart copies the fields just assigned into the labels, so it must follow these
        // assignments.
        presenter.onStart();
        presenter.requestQRCodeImage();
    }


    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_VERSION_SCAN_COUNPON_BACK"); //扫码返回
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, @NonNull Intent intent) {
                LogUtil.v(TAG, "onReceive" + intent.getAction());
                // The filter registers only this action; the check guards the call anyway.
                if (intent.getAction().equals("cn.com.pelrara.mobileparkbusiness.BROADCAST_NEW_VERSION_SCAN_COUNPON_BACK")) {
                    QRCodeImageActivity.this.showToast("优惠券已领取!");
                    // After a coupon is claimed by scanning, a new code replaces the one on
                    // screen.
                    presenter.requestQRCodeImage();
                }
            }
        };
        this.registerReceiver(receiver, intentFilter);
    }

    private void unregisterReceivers() {
        // initView always runs in onCreate, so the receiver is registered by the time this runs.
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.img_qrcode:
                // Tapping the image retries the request, which the failure toast in
                // changQRCodeImage tells the user to do.
                presenter.requestQRCodeImage();
                break;
            default:
                break;
        }
    }
    @Override
    public void hidePd() {

    }

    @Override
    public void showPd() {

    }
    @Override
    public void changQRCodeImage(String uri) {
        // The presenter passes null when the response fails, so the old image stays and the user
        // is told to tap to retry.
        if (uri!=null)
            imgQrcode.setImageBitmap(CreateQRImage.createQRCode(uri));
        else
            Toast.makeText(this,"请点击空白处重新获取二维码",Toast.LENGTH_LONG).show();
    }

    @Override
    public int getParkID() {
        return parkID;
    }

    @Override
    public int getDiscountID() {
        return discountID;
    }

    @Override
    public void setDiscountName(@Nullable String disName) {
        tvCouponType.setText(disName);
    }

    @Override
    public void setCount(int count) {
        // For example, a count of 3 is shown as "3张".
        tvSendNum.setText(String.format(Locale.getDefault(),"%d张",count));
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    @Nullable
    public String getDiscountName() {
        return discountName;
    }

    @Override
    public void setDiscountDesc(@Nullable String discountDesc) {
        // A blank description hides the whole description block; the placeholder text is set but
        // sits in the hidden layout.
        if (!StringUtil.isNull(discountDesc)) {
            llCouponDesc.setVisibility(View.VISIBLE);
            tvCouponDesc.setText(discountDesc);
        } else {
            llCouponDesc.setVisibility(View.GONE);
            tvCouponDesc.setText("优惠券使用说明：暂无");
        }
    }
    @Override
    @Nullable
    public String getDiscountDesc() {
        return discountDesc;
    }

    @Override
    public int getDiscountChargeType() {
        return chargeType;
    }

    @Override
    public void setIsAutoBuyVisibility(int chargeType) {
        // Charge type 1 hides the auto-buy row; any other value shows it.
        mRlIsAutoBuy.setVisibility(chargeType == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showToast(String info){
        Toast.makeText(this,info,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void reLogin() {
        // Delegates to the base activity, which opens the login screen from this context.
        startActivityToLogin(this);
    }

    @OnClick(R.id.rl_is_auto_buy)
    public void onClick() {
        // Tapping the whole row flips the checkbox, which also fires its listener and persists the
        // new value.
        mCbIsAutoBuy.setChecked(!mCbIsAutoBuy.isChecked());
    }


}
