/*
 * Screen for picking a coupon, a quantity and a payment method, then buying. The fragment is the
 * passive view of BuyDiscountPresenter: spinner picks and quantity edits call changeDiscount and
 * showPayMoney, and the presenter writes prices, totals, visibilities and the default payment
 * choice back through the view setters. It reads numbers back through getters that parse the text
 * on screen. Buying calls presenter.pay. The result arrives through alipay (hands the order string
 * to MyAliPayRunnable), otherPay (account settlement), onSuccess, onFail or onPaying, or, for
 * WeChat, through a broadcast in handleFragment. Outcomes that carry an order code open
 * PayDetailsActivity with a payProcess code.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.Discount;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.MyAliPayHandler;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.MyAliPayRunnable;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.OnAlipayListener;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.OnPaidListener;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail.PayDetailsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.DiscountAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购买停车券界面
 * 收费类型 1 的券用支付宝或微信付款；收费类型 2、3 的券总价为 0，从商户账户结算。
 */
public class BuyDiscountFragment extends BaseNetFragment implements BuyDiscountView, View.OnClickListener,
        OnAlipayListener, OnPaidListener, OnOtherPayListener {

    /**
     * ButterKnife binds these in onCreateView; they are valid only until onDestroyView unbinds
     * them.
     */
    @BindView(R.id.tv_business_name) TextView tvBusinessName;
    @BindView(R.id.tv_park_name) TextView tvParkName;
    @BindView(R.id.rl_price_unit) RelativeLayout rlPriceUnit;
    @BindView(R.id.et_buy_num) EditText etBuyNum;
    @BindView(R.id.cb_alipay_check) CheckBox cbAlipayCheck;
    @BindView(R.id.cb_wechat_pay) CheckBox cbWechatPay;
    @BindView(R.id.tv_buy_coupon_price) TextView mTvBuyCouponPrice;
    @BindView(R.id.tv_order_pay) TextView mTvOrderPay;
    @BindView(R.id.tv_discount_pay) TextView mTvDiscountPay;
    @BindView(R.id.tv_should_pay) TextView mTvShouldPay;
    @BindView(R.id.ll_pay_detail) LinearLayout llPayDetail;
    @BindView(R.id.tv_order_pay_wan) TextView mTvOrderPayWan;
    @BindView(R.id.tv_should_pay_wan) TextView mTvShouldPayWan;
    @BindView(R.id.tv_description) TextView mTvDescription;
    @BindView(R.id.btn_buy) Button mBtnBuy;
    @BindView(R.id.spn_discount_name) Spinner spnDiscountName;
    @BindView(R.id.rly_alipay) RelativeLayout rlyAlipay;
    @BindView(R.id.rly_wechat_pay) RelativeLayout rlyWechatPay;
    @BindView(R.id.lly_pay_style) LinearLayout llyPayStyle;

    /**
     * Taken in onAttach and used as the context for dialogs, toasts and intents.
     */
    private Activity activity;
    private Unbinder mBind;
    /**
     * Created anew in each onCreateView; null before the first view exists, which refreshData
     * checks for.
     */
    private BuyDiscountPresenter presenter;
    /**
     * One dialog is used both for loading and for the wait before opening order details; setPdMsg
     * and handleFragment change its message.
     */
    private ProgressDialog pd;
    @NonNull
    private List<Discount> list = new ArrayList<>();
    private DiscountAdapter discountAdapter;
    /** 当前选中的停车券，数量和金额按它的收费类型计算 */
    @Nullable
    private Discount curDiscount;
    /**
     * Null before onAttach and after onDetach; it is the handler passed to MyAliPayRunnable.
     */
    @Nullable
    private Handler mHandler;
    /**
     * Runs the delayed jump to order details; onDestroyView clears it so the jump cannot fire
     * after the view is gone.
     */
    @NonNull
    private Handler hanle = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // 支付宝结果回到主线程的 handler，detach 后清空
        mHandler = new MyAliPayHandler(activity, this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_discount_fragment, container, false);
        mBind = ButterKnife.bind(this, view);
        presenter = new BuyDiscountPresenter(this, this);
        // The fragment itself is passed as both payment listeners, so the callbacks below come
        // back here.
        presenter.setPayListener(this, this);
        // Must run after binding, because it configures bound views.
        initView();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the dialog so it does not stay up over another screen.
        hidePd();
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed jump before the view is torn down.
        hanle.removeCallbacksAndMessages(null);
        if (pd != null) {
            pd.dismiss();
        }
        // The presenter is released while the views are still bound; unbinding comes last.
        presenter.onDestroy();
        super.onDestroyView();
        mBind.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHandler = null;
    }

    private void initView() {
        // Sets up the payment rows before the rest of the view, using the configured pay types.
        initSupportPayType();
        pd = new ProgressDialog(activity);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage("正在获取数据...");
        discountAdapter = new DiscountAdapter(activity, list);
        spnDiscountName.setAdapter(discountAdapter);
        spnDiscountName.setPrompt("请选择停车券");
        spnDiscountName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A position outside the current list is ignored, so list.get cannot throw.
                if (position < 0 || position >= list.size()) {
                    return;
                }
                curDiscount = list.get(position);
                // The presenter recomputes price, totals and pay options for the new coupon.
                presenter.changeDiscount(curDiscount);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        etBuyNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                // 数量为空时不能购买
                if (StringUtil.isNull(s.toString().trim())) {
                    showToast("购券数量不能小于 1 张，请输入购券数量");
                    mBtnBuy.setEnabled(false);
                } else {
                    mBtnBuy.setEnabled(true);
                }
                // Keeps the cursor at the end, including after setBuyNum sets the text from code.
                etBuyNum.setSelection(s.length());
                // Recomputes on every edit; does nothing until a coupon has been chosen.
                showPayMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 负数时两种支付都不可用，0 时都可用，正数按位：1 支付宝，2 微信（同充值界面）
     */
    private void initSupportPayType() {
        int supportPayType = BusinessConfig.getSupportPayType();
        if (supportPayType < 0) {
            setPayRowEnabled(rlyAlipay, cbAlipayCheck, false);
            setPayRowEnabled(rlyWechatPay, cbWechatPay, false);
        } else if (supportPayType == 0) {
            setPayRowEnabled(rlyAlipay, cbAlipayCheck, true);
            setPayRowEnabled(rlyWechatPay, cbWechatPay, true);
        } else {
            // Example: 1 enables only Alipay, 2 only WeChat, 3 both.
            setPayRowEnabled(rlyAlipay, cbAlipayCheck, (supportPayType & 1) == 1);
            setPayRowEnabled(rlyWechatPay, cbWechatPay, (supportPayType & 2) == 2);
        }
    }

    private void setPayRowEnabled(View row, CheckBox checkBox, boolean enabled) {
        // A disabled row is drawn at half opacity and stops taking taps; its checked state is left
        // as it was.
        row.setAlpha(enabled ? 1 : 0.5f);
        row.setClickable(enabled);
        checkBox.setClickable(enabled);
    }

    /**
     * 按当前停车券的收费类型重新计算金额
     */
    private void showPayMoney() {
        if (curDiscount != null) {
            presenter.showPayMoney(curDiscount.getChargeType());
        }
    }

    @OnClick({R.id.btn_buy, R.id.rly_alipay, R.id.cb_alipay_check, R.id.rly_wechat_pay, R.id.cb_wechat_pay,
            R.id.img_num_add, R.id.img_num_reduce})
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (curDiscount == null) {
                    showToast("请选择停车券");
                    return;
                }
                // 选中了微信支付，须已安装微信
                if (cbWechatPay.isChecked() && !PelraraApplication.isWeixinAvilible(activity)) {
                    showToast("您未安装微信应用，请下载安装");
                    return;
                }
                // Pays with the type the presenter derives, which for account settlement is
                // neither online method.
                presenter.pay(presenter.getPayType());
                break;
            case R.id.rly_alipay:
            case R.id.cb_alipay_check:
                // The row and its checkbox map to the same type, so either tap makes Alipay the
                // only checked option.
                setPayType(Constant.PAY_TYPE_ALIPAY);
                break;
            case R.id.rly_wechat_pay:
            case R.id.cb_wechat_pay:
                setPayType(Constant.PAY_TYPE_WECHAT_PAY);
                break;
            case R.id.img_num_add:
                updateBuyNum(1);
                break;
            case R.id.img_num_reduce:
                updateBuyNum(-1);
                break;
            default:
                break;
        }
    }

    /**
     * 数量加减，最少 1 张；改数量时 TextWatcher 重新计算金额
     */
    private void updateBuyNum(int i) {
        // Example: an empty field counts as 0, so +1 gives 1; 3 and -1 give 2; 1 and -1 give 0,
        // which is raised to 1.
        int num = getRechargeNum() + i;
        if (num < 1) {
            num = 1;
        }
        setBuyNum(String.valueOf(num));
    }

    @Override
    public void handleFragment(@NonNull Intent intent) {
        LogUtil.i(TAG, "onReceive" + intent.getAction());
        if (Constant.BROADCAST_WX_PAY_FINISH.equals(intent.getAction())) {
            // 微信购券付款结果，result 为 0 表示成功
            final int finishResult = intent.getIntExtra("result", -1);
            final String orderCode = intent.getStringExtra("orderCode");
            String errStr = intent.getStringExtra("errStr");
            if (finishResult == 0) {
                showToast("购券成功");
                if (!StringUtil.isNull(orderCode)) {
                    pd.setMessage("即将转入账单详情...");
                    pd.show();
                    // Waits 3000 ms with the dialog up, then closes it and opens the paid order.
                    hanle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pd != null) {
                                pd.dismiss();
                            }
                            gotoOrderDetail(Constant.PAY_PROCESS_SUCCESS, orderCode);
                        }
                    }, 3000);
                }
            } else {
                // Same handling as onFail: the reason is shown, and the order opens as failed if a
                // code exists.
                showBuyFailed(errStr, orderCode);
            }
        }
    }

    /**
     * @param payProcess -1 支付失败，0 支付结果确认中，1 支付成功
     * @param orderCode  订单编号
     */
    private void gotoOrderDetail(int payProcess, String orderCode) {
        Intent intent = new Intent(activity, PayDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);
        bundle.putInt("payProcess", payProcess);
        // The pay type is read from the presenter when the details screen opens.
        bundle.putInt("payType", presenter.getPayType());
        bundle.putInt("payment", Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void alipay(String alipayString, String orderCode) {
        // Closes the dialog before handing the order string and mHandler to MyAliPayRunnable.
        hidePd();
        new MyAliPayRunnable(activity, alipayString, orderCode, mHandler).alipay();
    }

    @Override
    public void otherPay(String orderCode) {
        // The order was created without online payment; the presenter settles it from the business
        // account.
        presenter.buyCouponByAccountAndSettle(orderCode);
    }

    @Override
    public void onSuccess(Map<String, String> param) {
        showToast("购券成功");
        gotoOrderDetail(Constant.PAY_PROCESS_SUCCESS, param.get("orderCode"));
    }

    /**
     * param 为 null 时 presenter 已提示过"购券失败"；没有订单编号时不打开订单详情
     */
    @Override
    public void onFail(@Nullable Map<String, String> param) {
        if (param == null) {
            return;
        }
        showBuyFailed(param.get("memo"), param.get("orderCode"));
    }

    private void showBuyFailed(String reason, String orderCode) {
        if (!StringUtil.isNull(reason)) {
            showToast("购券失败:" + reason);
        } else {
            showToast("购券失败");
        }
        if (!StringUtil.isNull(orderCode)) {
            gotoOrderDetail(Constant.PAY_PROCESS_FAIL, orderCode);
        }
    }

    /**
     * 网络请求出错时也会回调到这里，此时只有 "memo"，没有订单编号
     */
    @Override
    public void onPaying(Map<String, String> param) {
        // The order code is checked first, then memo, then a generic message when both are empty.
        if (!StringUtil.isNull(param.get("orderCode"))) {
            showToast("购券结果确认中");
            gotoOrderDetail(Constant.PAY_PROCESS_PAYING, param.get("orderCode"));
        } else if (!StringUtil.isNull(param.get("memo"))) {
            showToast(param.get("memo"));
        } else {
            showToast("网络请求失败");
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (presenter != null) {
            // Reloads the screen's data through the presenter.
            presenter.onCreate();
        }
    }

    @Override
    public void showDiscount(List<Discount> discountList) {
        // Keeps the spinner's choice across a reload; example: position 2 with a new list of 2
        // coupons falls back to 0.
        int position = spnDiscountName.getSelectedItemPosition();
        list.clear();
        list.addAll(discountList);
        discountAdapter.notifyDataSetChanged();
        if (position < 0 || position >= list.size()) {
            position = 0;
        }
        curDiscount = list.get(position);
        // Applies the coupon to the presenter directly, without waiting for the spinner's
        // selection callback.
        presenter.changeDiscount(curDiscount);
    }

    @Override
    public void initParkName(String parkName) {
        tvParkName.setText(parkName);
    }

    @Override
    public void setBusinessName(String businessName) {
        tvBusinessName.setText(StringUtil.showContent(businessName));
    }

    @Override
    public void showDescription(String description) {
        mTvDescription.setText(description);
    }

    /**
     * 金额控件的文字要能读回为数字，所以不带千分位
     */
    private double getMoney(TextView textView) {
        // Commas are stripped before parsing, e.g. "1,234.50" gives 1234.5; empty text gives 0.
        String text = textView.getText().toString().trim().replace(",", "");
        if (StringUtil.isNull(text)) {
            return 0;
        }
        return Double.parseDouble(text);
    }

    @Override
    public double getShouldPay() {
        return getMoney(mTvShouldPay);
    }

    @Override
    public void setShouldPay(double shouldPay) {
        mTvShouldPay.setText(StringUtil.getFormatWithNoDot(shouldPay, 2));
    }

    @Override
    public void setOrderPay(double orderPay) {
        mTvOrderPay.setText(StringUtil.getFormatWithNoDot(orderPay, 2));
    }

    @Override
    public double getOrderPay() {
        return getMoney(mTvOrderPay);
    }

    @Override
    public void setDiscountPay(double discountPay) {
        mTvDiscountPay.setText(StringUtil.getFormatWithNoDot(discountPay, 2));
    }

    @Override
    public double getDiscountPay() {
        return getMoney(mTvDiscountPay);
    }

    /**
     * 单价控件由 StringUtil.formatNum 写入，可能带千分位
     */
    @Override
    public double getPrice() {
        return getMoney(mTvBuyCouponPrice);
    }

    @Override
    public void setDiscountPrice(String price) {
        mTvBuyCouponPrice.setText(price);
    }

    @Override
    public boolean isAliPayChecked() {
        return cbAlipayCheck.isChecked();
    }

    @Override
    public void setAliPayChecked(boolean aliPayChecked) {
        cbAlipayCheck.setChecked(aliPayChecked);
    }

    @Override
    public boolean isWeChatPayChecked() {
        return cbWechatPay.isChecked();
    }

    @Override
    public void setWeChatPayChecked(boolean weChatPayChecked) {
        cbWechatPay.setChecked(weChatPayChecked);
    }

    /**
     * 购买数量，未输入时为 0
     */
    @Override
    public int getRechargeNum() {
        String num = etBuyNum.getText().toString().trim();
        if (StringUtil.isNull(num)) {
            return 0;
        }
        // Parses the trimmed text of the quantity field.
        return Integer.parseInt(num);
    }

    @Override
    public void setBuyNum(String num) {
        etBuyNum.setText(num);
    }

    /**
     * @param type 1 支付宝，2 微信
     */
    @Override
    public void setPayType(int type) {
        // Any other value leaves both checkboxes as they are.
        if (type == Constant.PAY_TYPE_ALIPAY) {
            setAliPayChecked(true);
            setWeChatPayChecked(false);
        } else if (type == Constant.PAY_TYPE_WECHAT_PAY) {
            setAliPayChecked(false);
            setWeChatPayChecked(true);
        }
    }

    /**
     * 两个参数分别为支付宝、微信是否选中；都为 false 时走账户结算（presenter.getPayType 返回 0 或 4）。
     * 需要在线支付时只在两者都未选中的情况下默认选中支付宝，以免重算金额时冲掉已选的微信。
     */
    @Override
    public void setPayType(boolean aliPayChecked, boolean weChatPayChecked) {
        // Example: (true, false) while WeChat is already checked changes nothing; with neither
        // checked, Alipay becomes checked; (false, false) always clears both.
        if (aliPayChecked || weChatPayChecked) {
            if (!isAliPayChecked() && !isWeChatPayChecked()) {
                setAliPayChecked(aliPayChecked);
                setWeChatPayChecked(weChatPayChecked);
            }
        } else {
            setAliPayChecked(false);
            setWeChatPayChecked(false);
        }
    }

    @Override
    public void setPriceUnitVisibility(int visibility) {
        rlPriceUnit.setVisibility(visibility);
    }

    @Override
    public void setPayStyleVisibility(int visibility) {
        llyPayStyle.setVisibility(visibility);
    }

    @Override
    public void setPayDetailVisibility(int visibility) {
        llPayDetail.setVisibility(visibility);
    }

    @Override
    public void setPdMsg(String s) {
        // A null message keeps the one already shown.
        if (s != null) {
            pd.setMessage(s);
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
        // Empty messages produce no toast.
        if (!StringUtil.isNull(msg)) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        // Opens login and closes the host activity.
        startActivityToLogin(activity);
        activity.finish();
    }

    @Override
    public void startActivityTo(Class aClass) {
        startActivity(new Intent(activity, aClass));
    }

    @Nullable
    @Override
    protected Map<String, String> initParams() {
        // 本界面没有自己的请求参数
        return null;
    }
}
