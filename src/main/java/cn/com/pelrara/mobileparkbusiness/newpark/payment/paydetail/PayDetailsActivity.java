/*
 * Shows the result of an online payment or purchase. onCreate binds the views, then reads the
 * payment method, order code and payment progress from the launching intent's extras and fetches
 * that order from the server by its code. When the response arrives, showOrderInfo sets the
 * pay-channel logo and progress text. It then parses the order's extra JSON and shows either the
 * recharge block or the coupon-purchase block. The payment type of the fetched order is kept in a
 * field, so tapping the order label opens OrderDetailsActivity with it.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.paydetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AppDiscountOrder;
import cn.com.pelrara.mobileparkbusiness.bo.OrderExtra;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails.OrderDetailsActivity;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * 交易结果界面
 */
public class PayDetailsActivity extends BaseNetActivity {

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_pay_process)
    TextView tvPayProcess;
    @BindView(R.id.tv_paid_num)
    TextView tvPaidNum;
    @BindView(R.id.tv_discount_name)
    TextView tvDiscountName;
    @BindView(R.id.tv_discount_num)
    TextView tvDiscountNum;
    @BindView(R.id.ll_buy_info)
    LinearLayout llBuyInfo;
    @BindView(R.id.tv_recharge_type)
    TextView tvRechargeType;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.ll_recharge_money)
    LinearLayout llRechargeMoney;
    @BindView(R.id.tv_recharge_unit_price)
    TextView tvRechargeUnitPrice;
    @BindView(R.id.tv_recharge_time_num)
    TextView tvRechargeTimeNum;
    @BindView(R.id.ll_recharge_time)
    LinearLayout llRechargeTime;
    @BindView(R.id.ll_recharge_info)
    LinearLayout llRechargeInfo;

    /**
     * Set only in showOrderInfo after a successful fetch; until then it is 0, and that is what a
     * tap on the order label passes on.
     */
    private int paymentType;
    /**
     * Holds -1 only until initData reads the extras; Bundle.getInt returns 0 when the "payment"
     * key is absent. It is sent to the server as the "paymentType" query parameter.
     */
    private int payment = -1;//缴费方式
    private String orderCode;
    /**
     * Read only by showCommonInfo, to choose the status text.
     */
    private int payProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws, so this order is
        // fixed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏

        setContentView(R.layout.activity_pay_details);
        // Binding has to happen before initView and initData, because both, and the network
        // callback, write into the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();

    }

    private void initView() {

        if (isSetStatusBar) {
            steepStatusBar();
        }

        tvPageTitle.setText("交易结果");

    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // With no extras, no request is made and the page shows only its title.
        if (bundle == null)
            return;
        payment = bundle.getInt("payment");
        orderCode = bundle.getString("orderCode");
        // If the caller omits "payProcess", the page assumes the payment is still in progress.
        payProcess = bundle.getInt("payProcess", Constant.PAY_PROCESS_PAYING);//-1支付失败; 0支付中；1支付成功

        // initParams reads orderCode and payment, so it must run after the two assignments above.
        requestOrderDetail(initParams());
    }

    /**
     * 通过订单编号，查询订单信息
     *
     * @param params
     */
    public void requestOrderDetail(Map<String, String> params) {
        NetUtil.requestGet(SysConfig.getServerURL() + "/app/onlinepay/getorderbycode",
                params, new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String response) throws ParseException {
                        // The response is parsed with "discountOrder" as the data key; an
                        // unsuccessful result or a missing order leaves the page empty and shows
                        // no message.
                        ResultInfo resultInfo = JsonParse.parseJson(response, "discountOrder",
                                JsonParse.type(AppDiscountOrder.class));
                        if (resultInfo.isSuccess()) {
                            AppDiscountOrder discountOrder = (AppDiscountOrder) resultInfo.getData().get("discountOrder");
                            if (discountOrder != null) {
                                showOrderInfo(discountOrder);
                            }
                        }
                    }
                }, new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String msg) {
                        // A blank server message is replaced by a generic network error text.
                        if (!StringUtil.isNull(msg)) {
                            showToast(msg);
                        } else {
                            showToast("网络请求异常");
                        }
                    }

                    @Override
                    public void onReLogin() {
                        startActivityToLogin(PayDetailsActivity.this);
                    }
                });
    }

    /**
     * 显示订单信息
     *
     * @param discountOrder
     */
    private void showOrderInfo(AppDiscountOrder discountOrder) {
        if (discountOrder == null)
            return;
        showCommonInfo(discountOrder);
        // The order's extra field is a JSON string holding the recharge or purchase details that
        // the two detail blocks display.
        OrderExtra orderExtra = JsonParse.gson.fromJson(discountOrder.getExtra(),
                new TypeToken<OrderExtra>() {
                }.getType());
        // For a payment type that is neither recharge nor coupon purchase, neither block's
        // visibility is changed, so the layout's defaults stay.
        if (discountOrder.getPaymentType() == Constant.ORDER_DETAILS_TYPE_BY_RECHARGE) {
            llBuyInfo.setVisibility(View.GONE);
            llRechargeInfo.setVisibility(View.VISIBLE);
            showChargeOrder(orderExtra);
        } else if (discountOrder.getPaymentType() == Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON) {
            llRechargeInfo.setVisibility(View.GONE);
            llBuyInfo.setVisibility(View.VISIBLE);
            showBuyDiscountOrder(orderExtra);
        }
        // Stored last, from the fetched order rather than from the intent, for startActivityTo.
        paymentType = discountOrder.getPaymentType();
    }

    /**
     * 显示通用信息
     *
     * @param discountOrder
     */
    private void showCommonInfo(AppDiscountOrder discountOrder) {
        // Only Alipay and WeChat have their own icons; cash, UnionPay and account payments reuse
        // the launcher icon, and an unknown pay type keeps the layout's image.
        switch (discountOrder.getPayType()) {
            case Constant.PAY_TYPE_MONEY_PAY:
                imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                break;
            case Constant.PAY_TYPE_ALIPAY:
                imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_zhifubao));
                break;
            case Constant.PAY_TYPE_WECHAT_PAY:
                imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.icon_weixin));

                break;
            case Constant.PAY_TYPE_UNION_PAY:
                imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                break;
            case Constant.PAY_TYPE_ACCOUNT_PAY:
                imgLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_launcher));
                break;
        }

        // Alipay and WeChat orders read as 支付 (payment); every other pay type reads as 购买
        // (purchase). A payProcess outside the three cases leaves the text unchanged.
        switch (payProcess) {
            case Constant.PAY_PROCESS_FAIL:
                if (discountOrder.getPayType() == Constant.PAY_TYPE_ALIPAY || discountOrder.getPayType() == Constant.PAY_TYPE_WECHAT_PAY) {
                    tvPayProcess.setText("支付失败");
                } else {
                    tvPayProcess.setText("购买失败");
                }
                break;
            case Constant.PAY_PROCESS_PAYING:
                if (discountOrder.getPayType() == Constant.PAY_TYPE_ALIPAY || discountOrder.getPayType() == Constant.PAY_TYPE_WECHAT_PAY) {
                    tvPayProcess.setText("支付中");
                } else {
                    tvPayProcess.setText("购买中");
                }
                break;
            case Constant.PAY_PROCESS_SUCCESS:
                if (discountOrder.getPayType() == Constant.PAY_TYPE_ALIPAY || discountOrder.getPayType() == Constant.PAY_TYPE_WECHAT_PAY) {
                    tvPayProcess.setText("支付成功");
                } else {
                    tvPayProcess.setText("购买成功");
                }
                break;
        }

    }

    @SuppressLint("DefaultLocale")
    private void showBuyDiscountOrder(OrderExtra orderExtra) {
        tvDiscountName.setText(StringUtil.showContent(orderExtra.getTargetName()));
        // Bill type 1 shows the paid amount in yuan with two decimals. Types 2 and 3 both show the
        // coupon count, with the 张 unit, in the paid field. Any other type leaves both numbers
        // unset, while the name above is still filled.
        switch (orderExtra.getBillType()) {
            case 1:
                tvPaidNum.setText(String.format("%s元", StringUtil.formatNumWithUnit(orderExtra.getPaid(), 2)));
                tvDiscountNum.setText(String.format("%d张", orderExtra.getCount()));
                break;
            case 2:
                tvPaidNum.setText(String.format("%s张", StringUtil.formatNumWithUnit(orderExtra.getCount(), 0)));
                tvDiscountNum.setText(String.format("%d张", orderExtra.getCount()));
                break;
            case 3:
                tvPaidNum.setText(String.format("%s张", StringUtil.formatNumWithUnit(orderExtra.getCount(), 0)));
                tvDiscountNum.setText(String.format("%d张", orderExtra.getCount()));
                break;
        }
    }

    private void showChargeOrder(OrderExtra orderExtra) {

        tvPaidNum.setText(String.format("%s元", StringUtil.formatNumWithUnit(orderExtra.getPaid(), 2)));
        // Prepay type 1 shows the money row and type 2 the duration row; any other value leaves
        // both rows as the layout had them.
        if (orderExtra.getPrepayType() == 1) {//金额
            llRechargeTime.setVisibility(View.GONE);
            llRechargeMoney.setVisibility(View.VISIBLE);
            tvRechargeType.setText("金额");
            // In money mode the recharge amount shown is the same paid value as in the top field.
            tvRechargeMoney.setText(String.format("%s元", StringUtil.formatNumWithUnit(orderExtra.getPaid(), 2)));
        } else if (orderExtra.getPrepayType() == 2) {//时长
            llRechargeMoney.setVisibility(View.GONE);
            llRechargeTime.setVisibility(View.VISIBLE);
            tvRechargeType.setText("时长");
            // Duration is shown as whole minutes, and the unit price with two decimals per minute.
            tvRechargeTimeNum.setText(String.format("%s分钟", StringUtil.formatNumWithUnit(orderExtra.getDuration(), 0)));
            tvRechargeUnitPrice.setText(String.format("%s元/分钟", StringUtil.formatNumWithUnit(orderExtra.getPrice(), 2)));
        }
    }

    @Override
    protected Map<String, String> initParams() {
        // Every value is put in as a string; the numeric IDs and payment are turned into text by
        // concatenating them with "".
        Map params = new HashMap();
        params.put("orderCode", orderCode);
        params.put("parkID", "" + BusinessConfig.getParkID());
        params.put("businessID", "" + BusinessConfig.getBusinessID());
        params.put("paymentType", "" + payment);
        return params;
    }


    @OnClick(R.id.tv_order)
    public void onClick(View view) {
        // The id check only passes for tv_order, the single view bound to this handler.
        if (view.getId() == R.id.tv_order) {
            startActivityTo(OrderDetailsActivity.class);
        }
    }

    private void startActivityTo(Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        Bundle bundle = new Bundle();
        // Passes the payment type of the fetched order, not the "payment" extra this page was
        // opened with.
        bundle.putInt("paymentType", paymentType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only delegates to the base class; it is kept as a hook.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
