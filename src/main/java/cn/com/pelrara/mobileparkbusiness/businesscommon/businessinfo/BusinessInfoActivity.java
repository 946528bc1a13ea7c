/*
 * Shows the merchant's name, account balance and prepaid duration, plus a pull-to-refresh list of
 * the merchant's discount types. It is the view half of a presenter pair. onCreate binds the views
 * and builds the presenter. Each onResume calls presenter.onStart, which reloads the account
 * figures and then, once they arrive, the first page of discounts. Results come back through the
 * BusinessInfoView callbacks. These switch between the list, a no-data panel and a no-network
 * panel, and they append pages into couponList, the list the adapter reads. Tapping a discount
 * opens its send records for today, and tapping the balance or duration panel opens the charge
 * records for a range derived from the current date.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessinfo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord.ChargeRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord.SendCouponRecordsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @description 商户信息界面
 */
public class BusinessInfoActivity extends BaseActivity implements BusinessInfoView, View.OnClickListener {
    private final String TAG = BusinessInfoActivity.class.getSimpleName();
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;
    @BindView(R.id.xListView)
    XListView xlvCoupon;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.ll_xlist_no_data)
    LinearLayout llXlistNoData;
    @BindView(R.id.fl_account_money)
    FrameLayout flAccountMoney;
    @BindView(R.id.fl_account_time)
    FrameLayout flAccountTime;
    /**
     * Created in initView and dismissed in onDestroy, so the dialog is not left showing after the
     * activity goes away.
     */
    private ProgressDialog pd;
    /**
     * This is the same list instance handed to CouponAdapter, so rows change only by mutating it
     * in place, followed by dataNotify. setItems appends to it, so it grows page by page until a
     * refresh clears it.
     */
    @NonNull
    private List<BusinessDiscountInfo> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    private BusinessInfoPresenter mPresenter;
    /**
     * Set by getTime just before ChargeRecordActivity is started; they stay null until the first
     * tap on a record panel.
     */
    @Nullable
    private String startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.business_info_activity);
        // Binding has to come before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        mPresenter = new BusinessInfoPresenter(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a record screen refetches the balance and the
        // first discount page.
        mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        if (pd != null) {
            pd.dismiss();
        }
        // The presenter drops its view reference here, so network replies that arrive later no
        // longer touch this activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * @description 初始化View
     * @return void
     */
    private void initView() {
        if (isSetStatusBar) {
            // 设置窗口沉浸式
            steepStatusBar();
        }

        Typeface customFont = PelraraApplication.getCustomFont(this);
        tvPageTitle.setText("商户信息");
        imgOperate.setVisibility(View.GONE);
        llNoNetwork.setOnClickListener(this);
        flAccountMoney.setOnClickListener(this);
        flAccountTime.setOnClickListener(this);
        tvAccountTime.setTypeface(customFont);
        tvAccountMoney.setTypeface(customFont);

        // 初始化Coupon列表
        couponAdapter = new CouponAdapter(this, couponList);
        xlvCoupon.setAdapter(couponAdapter);
        // Refresh is on from the start, while load-more stays off until the presenter sees a full
        // page.
        xlvCoupon.setPullRefreshEnable(true);
        xlvCoupon.setPullLoadEnable(false);
        xlvCoupon.setXListViewListener(new BusinessDiscountXlistViewListener());
        xlvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's BusinessDiscountInfo is read from its tag under the
                // R.string.secondparm key; rows without such a tag are ignored.
                BusinessDiscountInfo businessDiscountInfo = (BusinessDiscountInfo) view.getTag(R.string.secondparm);
                if (businessDiscountInfo != null) {
                    Intent intent = new Intent(BusinessInfoActivity.this, SendCouponRecordsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("discountID", businessDiscountInfo.getDiscountID());
                    bundle.putString("discountName", businessDiscountInfo.getDiscountName());
                    // The records screen is opened for today's date, formatted as yyyy-MM-dd.
                    bundle.putString("date", DateUtil.dateToFormatStr(DateUtil.getCurDate(), "yyyy-MM-dd"));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        pd = new ProgressDialog(this);
        pd.setMessage("正在查询...");
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.ll_no_network:
                // Retrying from the no-network panel asks for offset 0 with the default page size,
                // which the presenter treats as a refresh.
                mPresenter.requestBusinessDiscountInfo(0, 0);
                break;
            case R.id.fl_account_money:
                gotoRechargeRecord(Constant.RECORD_TYPE_BY_MONEY);
                break;
            case R.id.fl_account_time:
                gotoRechargeRecord(Constant.RECORD_TYPE_BY_TIME);
                break;
        }
    }

    /**
     * @description 跳转到充值纪录界面
     * @param type 1表示金额充值，2代表时长充值
     * @return void
     */
    private void gotoRechargeRecord(int type) {
        Date curDate = new Date();
        // Fills startTime and endTime, which the bundle below reads.
        getTime(curDate);
        Intent it = new Intent(BusinessInfoActivity.this, ChargeRecordActivity.class);
        Bundle bundle = new Bundle();
        // A type other than the two constants leaves prepayType out of the bundle.
        if (type == Constant.RECORD_TYPE_BY_MONEY) {
            bundle.putInt("prepayType", Constant.RECORD_TYPE_BY_MONEY);
        } else if (type == Constant.RECORD_TYPE_BY_TIME) {
            bundle.putInt("prepayType", Constant.RECORD_TYPE_BY_TIME);
        }
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        it.putExtras(bundle);
        startActivity(it);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * @description 接口参数所需时间
     * @return void
     */
    private void getTime(Date curDate) {
        // Both bounds come from the same Date, with true giving the start and false giving the
        // end, so the range cannot straddle a change of time between two calls.
        startTime = DateUtil.getStartAndEndTime(Constant.TYPE_VIEW_YEAT, curDate, true);
        endTime = DateUtil.getStartAndEndTime(Constant.TYPE_VIEW_YEAT, curDate, false);
    }

    @Override
    public void setRefreshTime(Date time) {
        xlvCoupon.setRefreshTime(time);
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        xlvCoupon.setPullLoadEnable(enable);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        xlvCoupon.setPullRefreshEnable(enable);
    }

    @Override
    public void stop() {
        xlvCoupon.stopLoadMore();
        xlvCoupon.stopRefresh();
    }

    @Override
    public void showDataException() {
        xlvCoupon.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.GONE);
        llXlistNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetEeception() {
        xlvCoupon.setVisibility(View.GONE);
        llXlistNoData.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOnSuccess() {
        xlvCoupon.setVisibility(View.VISIBLE);
        llXlistNoData.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.GONE);
    }

    @Override
    public void setBusinessName(String businessName) {
        if (!StringUtil.isNull(businessName)) {
            tvShopName.setText(businessName);
        } else {
            tvShopName.setText("未知");
        }
    }

    @Override
    public void setAccountMoney(String money) {
        tvAccountMoney.setText(money);
    }

    @Override
    public void setAccountTime(String time) {
        tvAccountTime.setText(time);
    }

    @Override
    public void onEmptyData(int queryType) {
        // 1表示下拉刷新
        if (queryType == 1) {
            couponList.clear();
        }
        if (couponList.size() == 0) {
            showDataException();
        }
        xlvCoupon.setPullLoadEnable(false);
        xlvCoupon.stopLoadMore();
        xlvCoupon.stopRefresh();
        hidePd();
    }

    @Override
    public void onFail(@NonNull ResultInfo info) {
        if (!StringUtil.isNull(info.getMessage())) {
            showToast(info.getMessage());
        } else {
            showToast("数据请求失败!");
        }
        showNetEeception();
        xlvCoupon.stopLoadMore();
        xlvCoupon.stopRefresh();
        hidePd();
    }

    @Override
    public void setItems(@Nullable List<BusinessDiscountInfo> items) {
        if (items == null) {
            couponList.clear();
            return;
        }
        couponList.addAll(items);
    }

    @Override
    public void dataNotify() {
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPd() {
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
    public void showToast(String info) {
        if (!StringUtil.isNull(info)) {
            Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    /**
     * Pull-down always requests offset 0. Load-more uses the current row count as the offset, so
     * with 15 rows loaded the next request is offset 15, and rows 0 makes the presenter use
     * Constant.PAGENUM.
     */
    class BusinessDiscountXlistViewListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            // 刷新时，重新查询
            mPresenter.requestBusinessDiscountInfo(0, 0);
        }

        @Override
        public void onLoadMore() {
            // 滚动到底部，增量加载
            mPresenter.requestBusinessDiscountInfo(couponList.size(), 0);
        }
    }
}
