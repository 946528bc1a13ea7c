/*
 * Recharge screen for a business-district account, topped up either by money or by minutes and
 * paid through Alipay or WeChat Pay. The fragment acts as the view for RechargePresenter: text
 * watchers, radio buttons and click handlers forward every edit to the presenter, which computes
 * the amounts and calls back through setters such as setShouldPay, setRechargePrice and
 * setRbSelected. The presenter starts Alipay by calling alipay(), whose result returns through
 * MyAliPayHandler to onSuccess, onFail or onPaying. WeChat results arrive as a broadcast in
 * handleFragment. Every outcome ends on PayDetailsActivity. The presenter exists only after
 * onCreateView and is loaded by refreshData through initData.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.MyAliPayHandler;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.MyAliPayRunnable;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.OnAlipayListener;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay.OnPaidListener;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail.PayDetailsActivity;

import java.util.Map;

/**
 * 充值界面
 */

public class RechargeFragment extends BaseNetFragment implements RechargeView, View.OnClickListener,
        OnAlipayListener, OnPaidListener{

    /**
     * Log tag used by the text watcher and the broadcast handler.
     */
    public final String TAG = RechargeFragment.class.getSimpleName();

    @BindView(R.id.rb_recharge_money)RadioButton rbRechargeMoney;
    @BindView(R.id.rb_recharge_time)RadioButton rbRechargeTime;
    @BindView(R.id.rg_rechrage)RadioGroup rgRechrage;
    @BindView(R.id.tv_recharge_unit)TextView tvRechargeUnit;
    @BindView(R.id.tv_recharge_time_unit)TextView tvRechargeTimeUnit;
    @BindView(R.id.rl_recharge_unit)RelativeLayout rlRechargeUnit;
    @BindView(R.id.et_recharge_num)EditText etRechargeNum;
    @BindView(R.id.tv_timeUnit)TextView tvTimeUnit;
    @BindView(R.id.rly_send_count)RelativeLayout rlySendCount;
    @BindView(R.id.tv_account_money)TextView tvAccountMoney;
    @BindView(R.id.tv_account_time)TextView tvAccountTime;
    @BindView(R.id.lly_account_time)LinearLayout llyAccountTime;
    @BindView(R.id.btn_recharge)Button btnRecharge;
    @BindView(R.id.ll_recharge_money)LinearLayout llRechargeMoney;
    @BindView(R.id.ll_recharge_time)LinearLayout llRechargeTime;
    @BindView(R.id.tv_recharge_price)TextView tvRechargePrice;
    @BindView(R.id.tv_shop_name)TextView tvShopName;
    @BindView(R.id.et_recharge_money)EditText etRechargeMoney;
    @BindView(R.id.rl_recharge_money)RelativeLayout rlRechargeMoney;
    @BindView(R.id.lly_pay_style)LinearLayout llyPayStyle;
    @BindView(R.id.cb_wechat_pay)CheckBox cbWechatPay;
    @BindView(R.id.cb_alipay_check)CheckBox cbAlipayCheck;
    @BindView(R.id.rly_alipay)RelativeLayout rlyAlipay;
    @BindView(R.id.rly_wechat_pay)RelativeLayout rlyWechatPay;
    @BindView(R.id.img_num_add)ImageView imgNumAdd;
    @BindView(R.id.img_num_reduce)ImageView imgNumReduce;

    @BindView(R.id.ll_pay_detail)LinearLayout llPayDetail;
    @BindView(R.id.ll_order)LinearLayout llOrder;
    @BindView(R.id.ll_discount_limit)LinearLayout llDiscountLimit;
    @BindView(R.id.tv_park_name)TextView tvParkName;
    @BindView(R.id.tv_should_pay)TextView tvShouldPay;
    @BindView(R.id.tv_should_pay_unit)TextView tvShouldPayUnit;
    @BindView(R.id.tv_should_pay_wan)TextView tvShouldPayWan;
    @BindView(R.id.tv_order_pay)TextView tvOrderPay;
    @BindView(R.id.tv_order_pay_wan)TextView tvOrderPayWan;
    @BindView(R.id.tv_order_pay_unit)TextView tvOrderPayUnit;
    @BindView(R.id.tv_discount_pay)TextView tvDiscountPay;
    @BindView(R.id.tv_discount_pay_unit)TextView tvDiscountPayUnit;
    @BindView(R.id.order_wx_image)ImageView orderWxImage;
    @BindView(R.id.order_zfb_image)ImageView orderZfbImage;

    /**
     * Kept so the same watcher instance stays attached to etRechargeNum for the life of the view.
     */
    private MyTextWatcher watcher;
    /**
     * Host activity captured in onAttach; used as the Context for toasts, the progress dialog, the
     * Alipay handler and every Intent this class starts.
     */
    private Activity activity;
    /**
     * Created in onCreateView, so listeners and callbacks that use it must not run before the view
     * exists; it is released in onDestroyView.
     */
    private RechargePresenter presenter;
    /**
     * Created in initView, so showPd, hidePd and the lifecycle methods check it for null before
     * that point.
     */
    private ProgressDialog pd;
    /**
     * Runs the delayed redirect to the bill details after a WeChat success; onDetach clears its
     * queue so a pending redirect never fires once the fragment is detached.
     */
    @NonNull
    private Handler hanle = new Handler();

    /**
     * Keeps the presenter's record type in step with the radio group; only money mode forces the
     * recharge button back on, while time mode leaves the button in whatever state the minutes
     * watcher last set.
     */
    private class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            if(R.id.rb_recharge_money ==id){
                setBtnSendEnable(true);
                presenter.showRecharge(Constant.RECORD_TYPE_BY_MONEY);
            }else if(R.id.rb_recharge_time == id){
                presenter.showRecharge(Constant.RECORD_TYPE_BY_TIME);
            }
        }
    }

    /**
     * Watches the minutes field in time mode and asks the presenter to recompute the amount due
     * after every change, including changes made by setRechargeNum.
     */
    private class MyTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
            LogUtil.i(TAG,"start:"+start);
            LogUtil.i(TAG,"before:"+before);
            LogUtil.i(TAG,"count:"+count);

            // An empty minutes field in time mode disables the button and prompts for at least one
            // minute; any other text, in either mode, re-enables it.
            if(rbRechargeTime.isChecked() &&StringUtil.isNull(s.toString())) {
                showToast("充值数量不能小于 1 分钟，请输入充值数量");
                btnRecharge.setEnabled(false);
            }else {
                btnRecharge.setEnabled(true);
            }

            // start is the edit position, so 5 means the sixth character is being typed;
            // count>=before limits the warning to insertions, e.g. typing after "12345" gives
            // start 5, before 0, count 1.
            if(count>=before && start==5){
                showToast("最多充值数量不超过 "+StringUtil.getMaxNum()+" 分钟，如还需充值，请分多次进行");
            }

            // Keeps the cursor at the end so that programmatic setText calls and the +/- buttons
            // do not leave it at position 0.
            etRechargeNum.setSelection(s.length());

            presenter.showPayNum();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Alipay result handler, built in onAttach with this fragment as its listener and set to null
     * in onDetach; alipay() passes it to MyAliPayRunnable.
     */
    @SuppressLint("HandlerLeak")
    @Nullable
    private  Handler mHandler;

    /**
     * The host activity and the Alipay handler are set here, before onCreateView, because initView
     * and the presenter callbacks need them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        mHandler = new MyAliPayHandler(activity, this);
    }

    /**
     * Order matters here: the views are bound first, then the presenter is created, and only then
     * does initView attach the listeners that call the presenter.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.recharge_fragment, container, false);
        ButterKnife.bind(this, view);
        // Marks the fragment visible to the user as soon as its view exists.
        setUserVisibleHint(true);
        presenter = new RechargePresenter(this);
        initView();
        return view;
    }

    /**
     * When the fragment comes back, for example from a payment app or the details screen, any
     * leftover dialog is closed and the button is enabled again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(pd!=null){
            pd.dismiss();
        }
        setBtnSendEnable(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        hidePd();
    }

    /**
     * The dialog is dismissed before the presenter is released so it does not outlive the view
     * that owns it.
     */
    @Override
    public void onDestroyView() {
        if(pd!=null){
            pd.dismiss();
        }
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hanle.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Used by the presenter, for example to block repeated taps while an order is being created.
     */
    @Override
    public void setBtnSendEnable(boolean enable) {
        btnRecharge.setEnabled(enable);
    }


    @Override
    public void setEtSelection(int length) {
        etRechargeNum.setSelection(length);
    }

    /**
     * The presenter reads the raw minutes text, trimmed; getRechargeNum is the parsed form.
     */
    @NonNull
    @Override
    public String getRechargeNumString() {
        return etRechargeNum.getText().toString().trim();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Payment rows are enabled or greyed out first, from the configured bit mask, before any
        // listener can react.
        initSupportPayType();
        pd = new ProgressDialog(activity);
        pd.setMessage("正在获取数据...");
        // Registers this fragment so the presenter can hand it the Alipay order string through
        // alipay().
        presenter.setAlipayListener(this);

        // Normalises the money field as the user types; each setText below fires this watcher
        // again with the corrected text.
        etRechargeMoney.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        
            }

            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                if(StringUtil.isNull(s.toString())){
                    btnRecharge.setEnabled(false);
                }else{
                    btnRecharge.setEnabled(true);
                }

                // Cuts the amount to two decimals, e.g. "12.345": indexOf(".") is 2 and 6-1-2=3>2,
                // so the text becomes the first 5 characters, "12.34".
                if (s.toString().contains(".")&&s.length()-1-s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    etRechargeMoney.setText(s);
                    etRechargeMoney.setSelection(s.length());
                }
                // A lone "." becomes "0." with the cursor after the dot, at index 2.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etRechargeMoney.setText(s);
                    etRechargeMoney.setSelection(2);
                }

                // A leading zero may only be followed by ".", e.g. "05" is reset to "0" and this
                // pass returns, and the re-fired watcher then recomputes the amount from "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRechargeMoney.setText(s.subSequence(0, 1));
                        etRechargeMoney.setSelection(1);
                        return;
                    }
                }

                // 计算实付金额
                presenter.showPayNum();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // The minutes field uses the named watcher and the radio group the named listener, both
        // declared above.
        watcher = new MyTextWatcher();
        etRechargeNum.addTextChangedListener(watcher);
        rgRechrage.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
        etRechargeMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean fo) {
                if(fo){
                    etRechargeMoney.requestFocus();
                }
            }
        });
    }

    /**
     * Reads the configured payment mask: a negative value greys out both rows, 0 enables both, and
     * otherwise bit 1 enables Alipay and bit 2 enables WeChat, e.g. 2 enables only WeChat and 3
     * enables both.
     */
    private void initSupportPayType() {
        int supportPayType = BusinessConfig.getSupportPayType();
        if(supportPayType<0) {
            rlyWechatPay.setAlpha(0.5f);
            rlyWechatPay.setClickable(false);
            rlyAlipay.setAlpha(0.5f);
            rlyAlipay.setClickable(false);
        } else if( supportPayType == 0) {
            rlyAlipay.setAlpha(1);
            rlyAlipay.setClickable(true);
            rlyWechatPay.setAlpha(1);
            rlyWechatPay.setClickable(true);
        } else {
            //支付宝
            if((supportPayType&1) == 1) {
                rlyAlipay.setAlpha(1);
                rlyAlipay.setClickable(true);
            } else {
                rlyAlipay.setAlpha(0.5f);
                rlyAlipay.setClickable(false);
            }
            //微信
            if((supportPayType&2) == 2) {
                rlyWechatPay.setAlpha(1);
                rlyWechatPay.setClickable(true);
            } else {
                rlyWechatPay.setAlpha(0.5f);
                rlyWechatPay.setClickable(false);
            }
        }
    }

    /**
     * Called from refreshData; it resets to Alipay in money mode before presenter.onStart loads
     * the account data, and the null check covers a refresh before onCreateView.
     */
    private void initData() {
        if(presenter !=null){
            //默认支付宝
            presenter.setPayType(Constant.PAY_TYPE_ALIPAY);
            presenter.showRecharge(Constant.RECORD_TYPE_BY_MONEY);
            presenter.onStart();
        }
    }


    /**
     * Handles the WeChat Pay result broadcast; actions other than the WeChat recharge-finish
     * action are ignored.
     */
    @Override
    public void handleFragment(@NonNull Intent intent) {
        LogUtil.i(TAG,"onReceive"+intent.getAction());

        // getAction() is dereferenced directly, so the broadcast must carry an action.
        if(intent.getAction().equalsIgnoreCase("cn.com.pelrara.mobileparkbusiness.BROADCAST_WX_RECHARGE_PAY_FINISH")){
            //微信充值付款状态广播
            final int finishResult = intent.getIntExtra("result", -1);
            final String orderCode = intent.getStringExtra("orderCode");
            String errStr = intent.getStringExtra("errStr");
            // A result of 0 means success; the extra defaults to -1 when absent, which takes the
            // failure path.
            if(finishResult == 0){
                showToast("充值成功");
                //跳转至订单详情
                if (!StringUtil.isNull(orderCode)){
                    // On success the details screen opens after a 3000 ms delay with a message
                    // shown; on failure it opens at once, and without an order code no screen
                    // opens at all.
                    pd.setMessage("即将转入账单详情...");
                    pd.show();
                    hanle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (pd!=null){
                                pd.dismiss();
                            }
                            gotoPayOrderDetail(finishResult,orderCode);
                        }
                    },3000);

                }
            }else {
                // The WeChat error string is appended to the failure toast only when it is not
                // empty.
                if (!StringUtil.isNull(errStr)){
                    showToast("充值失败:" + errStr);
                }else {
                    showToast("充值失败");
                }
                //跳转至订单详情
                if (!StringUtil.isNull(orderCode)){
                    gotoPayOrderDetail(finishResult,orderCode);
                }

            }
        }
    }

    @Override
    public void initParkName(String parkName) {
        tvParkName.setText(parkName);

    }

    /**
     *
     * @param payProcess 微信支付结果,0为成功
     * @param orderCode 订单编号
     */
    private void gotoPayOrderDetail(int payProcess,String orderCode){
        // WeChat-only route to the details screen: the pay type is always WeChat and the result
        // code is reduced to success (0) or failure; SINGLE_TOP avoids stacking a second copy if
        // one is already on top.
        Intent intent = new Intent(activity, PayDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("payType",Constant.PAY_TYPE_WECHAT_PAY);
        bundle.putString("orderCode",orderCode);
        bundle.putInt("payment",Constant.ORDER_DETAILS_TYPE_BY_RECHARGE);
        if (payProcess == 0){
            bundle.putInt("payProcess",Constant.PAY_PROCESS_SUCCESS);
        }else {
            bundle.putInt("payProcess",Constant.PAY_PROCESS_FAIL);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Step helper for the +/- buttons: it adds i to the current minutes and clamps the result to
     * at least 1, e.g. an empty field with -1 gives 0-1=-1, clamped to 1, and "5" with +1 gives 6.
     */
    private long getNum(long i){
        long time = 0;
        // Text that does not parse as a long leaves the base at 0, so the step starts from zero.
        try {
            time = getRechargeNum();
        }catch (NumberFormatException e){
        }
        time +=i;
        if(time<1){
            time = 1;
        }
        return time;
    }

    /**
     * 设置商圈名称
     * @param name
     */
    @Override
    public void setBusinessName(@NonNull String name) {
        // The name is passed through StringUtil.showContent before display.
        tvShopName.setText(StringUtil.showContent(name));
    }

    /**
     * 设置账户金额信息
     * @param money
     */
    @Override
    public void setAccountMoney(@NonNull String money) {
        tvAccountMoney.setText(StringUtil.showContent(money));
    }

    /**
     * 设置账户时长信息
     * @param time
     */
    @Override
    public void setAccountTime(@NonNull String time) {
        tvAccountTime.setText(StringUtil.showContent(time));
    }

    /**
     * 获取充值数量
     * @return 充值数量,未输入时为0
     */
    @Override
    public long getRechargeNum(){
        // Empty input reads as 0; other text goes straight to Long.parseLong, so non-numeric text
        // throws NumberFormatException to the caller, as getNum relies on.
        if(StringUtil.isNull(etRechargeNum.getText().toString().trim())){
            return 0;
        }
        return Long.parseLong(etRechargeNum.getText().toString().trim());
    }

    /**
     * 设置充值数量
     * @param num
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void setRechargeNum(long num){
        // setText fires MyTextWatcher, which moves the cursor to the end and recomputes the
        // amount; the presenter also receives the number directly as a duration.
        etRechargeNum.setText(String.format("%d",num));
        //本地计算充值时长
        presenter.setDuration(num);
    }

    /**
     * Parsed from the money field, whose watcher keeps at most two decimals; empty input reads as
     * 0.
     */
    @Override
    public double getRechargeMoney() {
        if(StringUtil.isNull(etRechargeMoney.getText().toString().trim())){
            return 0;
        }
        return Double.parseDouble(etRechargeMoney.getText().toString().trim());
    }

    /**
     * A null or empty value clears the field, which in turn disables the recharge button through
     * the money watcher.
     */
    @Override
    public void setRechargeMoney(String money) {
        if(StringUtil.isNull(money)){
            etRechargeMoney.setText("");
        }else{
            etRechargeMoney.setText(money);
        }
    }

    @Override
    public void setRechargeTimeVisibility(int visibility) {
        llRechargeTime.setVisibility(visibility);
    }

    @Override
    public void setRechargeMoneyVisibility(int visibility) {
        llRechargeMoney.setVisibility(visibility);
    }

    /**
     * 设置充值金额
     * @param price
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void setRechargePrice(double price){
        // The price is shown with %s, i.e. Double.toString, so getRechargePrice can parse the same
        // text back, e.g. 0.5 shows as "0.5".
        tvRechargePrice.setText(String.format("%s",price));
        presenter.setPrice(price);
    }

    /**
     * The dialog appears only when SysConfig reports the network as available.
     */
    @Override
    public void showPd() {
        if(pd!=null && SysConfig.getNetWorkAvailable()){
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        if(pd!=null){
            pd.dismiss();
        }
    }

    /**
     * Empty or null messages are dropped, so callers may pass optional text.
     */
    @Override
    public void showToast(String msg) {
        if(!StringUtil.isNull(msg)){
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the login screen and finishes the host activity.
     */
    @Override
    public void reLogin() {
        startActivityToLogin(activity);
        activity.finish();
    }



    /**
     * Handles the recharge button, the payment rows, the radio buttons and the +/- minute
     * steppers, all bound through ButterKnife.
     */
    @OnClick({R.id.btn_recharge,R.id.rly_alipay,R.id.rly_wechat_pay,
            R.id.rb_recharge_time,R.id.rb_recharge_money,
            R.id.img_num_add, R.id.img_num_reduce})
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // WeChat Pay needs the WeChat app to be installed; without it the payment stops
                // with a toast, and with it, or with Alipay, the presenter pays with its stored
                // pay type.
                if(cbWechatPay.isChecked()){//选中了微支付，判断是否安装了微信
                    if(!PelraraApplication.isWeixinAvilible(activity)){
                        showToast("您未安装微信应用，请下载安装");
                        return;
                    }else {
                        presenter.pay(presenter.getPayType());
                        return;
                    }
                }

                presenter.pay(presenter.getPayType());
                break;
            case R.id.rly_alipay:
                presenter.setPayType(Constant.PAY_TYPE_ALIPAY);
                break;
            case R.id.rly_wechat_pay:
                presenter.setPayType(Constant.PAY_TYPE_WECHAT_PAY);
                break;
            case R.id.rb_recharge_time:
                presenter.showRecharge(Constant.RECORD_TYPE_BY_TIME);
                break;
            case R.id.rb_recharge_money:
                presenter.showRecharge(Constant.RECORD_TYPE_BY_MONEY);
                break;
            // The +/- steppers change the minutes by one and never go below 1; showPayNum then
            // refreshes the totals.
            case R.id.img_num_add:
                setRechargeNum(getNum(1));
                presenter.showPayNum();
                break;
            case R.id.img_num_reduce:
                setRechargeNum(getNum(-1));
                presenter.showPayNum();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the presenter with the signed order string; the dialog is closed before the Alipay
     * flow takes over, and its result goes back through mHandler.
     */
    @Override
    public void alipay(String alipayString, String orderCode) {
        hidePd();
        new MyAliPayRunnable(activity,alipayString, orderCode, mHandler).alipay();
    }

    /**
     * Reads back the price shown by setRechargePrice; blank text reads as 0.
     */
    @Override
    public double getRechargePrice() {
        if(StringUtil.isNull(tvRechargePrice.getText().toString().trim())){
            return 0;
        }
        return  Double.parseDouble(tvRechargePrice.getText().toString().trim());
    }

    /**
     * 根据类型设置RadioButton选中状态
     * @param record_type
     */
    @Override
    public void setRbSelected(int record_type) {
        // Any type other than money selects time mode; setChecked also fires
        // MyOnCheckedChangeListener.
        if(Constant.RECORD_TYPE_BY_MONEY==record_type){
            rbRechargeMoney.setChecked(true);
        }else{
            rbRechargeTime.setChecked(true);
        }
    }

    @Override
    public void setAliPayChecked(boolean isCheck) {
        cbAlipayCheck.setChecked(isCheck);
    }

    @Override
    public void setWeChatPayChecked(boolean isCheck) {
        cbWechatPay.setChecked(isCheck);
    }

    /**
     * Alipay success: the details screen opens marked as successful for the returned order code.
     */
    @Override
    public void onSuccess(@NonNull Map<String, String> map) {
        showToast("支付成功");
        gotoOrderDetail(Constant.PAY_PROCESS_SUCCESS,map.get("orderCode"));

    }

    /**
     * The memo text is added to the failure toast when present, and the details screen opens only
     * when the map has an order code.
     */
    @Override
    public void onFail(@NonNull Map<String, String> map) {
        if (map.containsKey("memo") && !StringUtil.isNull(map.get("memo"))){
            showToast("支付失败:" + map.get("memo"));
        }else {
            showToast("支付失败!");
        }
        if (map.containsKey("orderCode")){
            gotoOrderDetail(Constant.PAY_PROCESS_FAIL,map.get("orderCode"));
        }
    }

    /**
     * An unconfirmed Alipay result opens the details screen in the pending state.
     */
    @Override
    public void onPaying(@NonNull Map<String, String> map) {
        showToast("支付结果确认中");
        gotoOrderDetail(Constant.PAY_PROCESS_PAYING,map.get("orderCode"));
    }
    /**
     * Shared route to the details screen for the Alipay callbacks; unlike gotoPayOrderDetail it
     * takes the pay type from the presenter and sets no launch flags.
     */
    public void gotoOrderDetail(int payProcess,String orderCode) {
        Intent it = new Intent(activity, PayDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderCode", orderCode);//订单编号
        bundle.putInt("payProcess", payProcess);//-1-支付失败,1-支付回调，0-支付结果确认中
        bundle.putInt("payType", presenter.getPayType());
        bundle.putInt("payment",Constant.ORDER_DETAILS_TYPE_BY_RECHARGE);
        it.putExtras(bundle);
        startActivity(it);
    }

    /**
     * Reloads through initData and puts the cursor in the money field, which money mode shows by
     * default.
     */
    @Override
    public void refreshData() {
        super.refreshData();
        initData();
        etRechargeMoney.requestFocus();
    }

    /**
     * Amounts are shown to two decimal places through StringUtil.getFormatWithNoDot; the matching
     * getter parses the shown text back.
     */
    @Override
    public void setShouldPay(double shouldPay) {
        tvShouldPay.setText(StringUtil.getFormatWithNoDot(shouldPay,2));
    }

    /**
     * Returns 0 for blank text, otherwise the number parsed from the shown amount.
     */
    @Override
    public double getShouldPay() {

        if(StringUtil.isNull(tvShouldPay.getText().toString().trim())){
            return 0;
        }
        return Double.parseDouble(tvShouldPay.getText().toString().trim());
    }

    @Override
    public void setOrderPay(double orderPay) {
        tvOrderPay.setText(StringUtil.getFormatWithNoDot(orderPay,2));
    }

    @Override
    public double getOrderPay() {
        if(StringUtil.isNull(tvOrderPay.getText().toString().trim())){
            return 0;
        }
        return Double.parseDouble(tvOrderPay.getText().toString().trim());
    }

    @Override
    public void setDiscountPay(double discountPay) {
        tvDiscountPay.setText(StringUtil.getFormatWithNoDot(discountPay,2));
    }

    @Override
    public double getDiscountPay() {
            if(StringUtil.isNull(tvDiscountPay.getText().toString().trim())){
                return 0;
            }
            return Double.parseDouble(tvDiscountPay.getText().toString().trim());
    }

    /**
     * A null message keeps the current dialog text.
     */
    @Override
    public void setPdMsg(@Nullable String msg) {
        if(msg!=null){
            pd.setMessage(msg);
        }
    }

    /**
     * Returns null, so no request parameters are supplied to the base fragment.
     */
    @Nullable
    @Override
    protected Map<String, String> initParams() {
        return null;
    }
}
