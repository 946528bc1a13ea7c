/*
 * Shows parking discount statistics as a bar chart and eight summary figures, for one statistic
 * type over a day, month or year period. User input (type list, period radio buttons, date picker,
 * chart taps) sets statType, curViewType and curDate. getTime and getDetailTime turn these into a
 * list range and a detail range, and getData asks DiscountStaticPresenter for the record list.
 * That list arrives in setItems, which pads gaps with zero records and calls showBarChart; the
 * chart selects the bar for curDate and requests its detail, shown in showDetail. Tapping a figure
 * opens its detail screen with the detail range in a reused Bundle.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.PelraraApplication;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.CountType;
import cn.com.pelrara.mobileparkbusiness.bo.StatDetail;
import cn.com.pelrara.mobileparkbusiness.bo.StatRecord;
import cn.com.pelrara.mobileparkbusiness.bo.StatisticsType;
import cn.com.pelrara.mobileparkbusiness.common.sharedpref.SharedPrefTool;
import cn.com.pelrara.mobileparkbusiness.common.utils.ChartUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.Format;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.CustomerDatePickerDialog;
import cn.com.pelrara.mobileparkbusiness.common.view.MyCustomMakerView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.login.LoginActivity;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetFragment;
import cn.com.pelrara.mobileparkbusiness.newpark.OnTypeChooseShowListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord.AccountDeductionsRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord.ChargeRecordActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics.DiscountValueStatisticsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics.PurchaseCouponStatisticsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics.SendCouponStatisticsActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord.SettlementRecordActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DiscountStatisticsFragment extends BaseNetFragment implements DiscountStaticView, View.OnClickListener, OnTypeChooseShowListener
{
    /**
     * Used as the log tag and as the page name given to the analytics page start and end calls in
     * onResume and onPause.
     */
    private static final String TAG = DiscountStatisticsFragment.class.getSimpleName();

    @BindView(R.id.ll_count_type)
    LinearLayout llCountType;
    @BindView(R.id.tv_count_type)
    TextView tvCountType;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.tv_send_coupon)
    TextView tvSendCoupon;
    @BindView(R.id.tv_account_money_withhold)
    TextView tvAccountMoneyWithhold;
    @BindView(R.id.tv_account_time_withhold)
    TextView tvAccountTimeWithhold;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_recharge_time)
    TextView tvRechargeTime;
    @BindView(R.id.tv_buy_coupon_num)
    TextView tvBuyCouponNum;
    @BindView(R.id.tv_coupon_settle)
    TextView tvCouponSettle;
    @BindView(R.id.lv_count_type)
    ListView lvCountType;
    @BindView(R.id.chart_bar)
    BarChart chartBar;
    @BindView(R.id.tv_send_coupon_label)
    TextView tvSendCouponLabel;
    @BindView(R.id.tv_buy_coupon_num_label)
    TextView tvBuyCouponNumLabel;
    @BindView(R.id.tv_account_money_withhold_label)
    TextView tvAccountMoneyWithholdLabel;
    @BindView(R.id.tv_account_time_label)
    TextView tvAccountTimeLabel;
    @BindView(R.id.tv_recharge_time_label)
    TextView tvRechargeTimeLabel;
    @BindView(R.id.tv_recharge_money_label)
    TextView tvRechargeMoneyLabel;
    @BindView(R.id.tv_coupon_settle_label)
    TextView tvCouponSettleLabel;
    @BindView(R.id.tv_send_coupon_unit_label)
    TextView tvSendCouponUnitLabel;
    @BindView(R.id.tv_account_money_unit)
    TextView tvAccountMoneyUnit;
    @BindView(R.id.tv_recharge_time_unit)
    TextView tvRechargeTimeUnit;
    @BindView(R.id.tv_account_time_unit)
    TextView tvAccountTimeUnit;
    @BindView(R.id.tv_buy_coupon_num_unit)
    TextView tvBuyCouponNumUnit;
    @BindView(R.id.tv_recharge_money_unit)
    TextView tvRechargeMoneyUnit;
    @BindView(R.id.tv_coupon_settle_unit)
    TextView tvCouponSettleUnit;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_discount_value_wan)
    TextView mTvDiscountValueWan;
    @BindView(R.id.tv_discount_value)
    TextView tvDiscountValue;
    @BindView(R.id.tv_discount_value_label)
    TextView tvDiscountValueLabel;
    @BindView(R.id.tv_discount_value_unit)
    TextView tvDiscountValueUnit;
    @BindView(R.id.tv_account_money_withhold_wan)
    TextView mTvAccountMoneyWithholdWan;
    @BindView(R.id.tv_account_time_withhold_wan)
    TextView mTvAccountTimeWithholdWan;
    @BindView(R.id.tv_recharge_money_wan)
    TextView mTvRechargeMoneyWan;
    @BindView(R.id.tv_buy_coupon_num_wan)
    TextView mTvBuyCouponNumWan;
    @BindView(R.id.tv_coupon_settle_wan)
    TextView mTvCouponSettleWan;
    @BindView(R.id.tv_recharge_time_wan)
    TextView mTvRechargeTimeWan;
    @BindView(R.id.tv_send_coupon_wan)
    TextView mTvSendCouponWan;
    @BindView(R.id.rdBtn_day)
    RadioButton mRdBtnDay;

    /**
     * Host activity captured in onAttach; used as the Context for dialogs, toasts, animations and
     * intents.
     */
    private Activity activity;
    private MyCustomMakerView customMakerView;
    private DiscountStaticPresenter discountStaticPresenter;
    /**
     * Same object as activity, cast so this fragment can register itself as the type-choose
     * listener.
     */
    private BaseMainFragmentActivity mainFragmentActivity;
    private ProgressDialog pd;
    private int curViewType = Constant.TYPE_VIEW_DAY;  //查询时间的类型：1:日 2:月 3:年
    private List<CountType> countTypeList = new ArrayList<>();
    private CountTypeAdapter adapter = null;
    /**
     * Whether the statistic-type panel is open; toggled by ll_send_count and closed by an item
     * click, a period change or onTypeChoose.
     */
    private boolean isTypeChooseShow = false;
    /**
     * Shared by the date picker and the day-view year check, so it keeps the year last set by
     * initDateShow or onDateSet.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Reference day for both date ranges; reset to today on a period change, set by the date
     * picker and by tapping a bar.
     */
    private Date curDate;
    private String sortColName = "statdate";//排序的字段名称
    private String order = "asc";//排序方式

    /*1 发放停车券 2：购买卡券 3：账户金额扣费 4：账户时长扣费 5：预充值金额 6：预充值时长 7：结算金额 8：折扣金额*/
    private int statType = 1;
    private CustomerDatePickerDialog mDialog;
    /**
     * One Bundle reused for every detail launch, so keys such as duductType or prepayType put by
     * an earlier click stay in later intents.
     */
    private Bundle bundle;
    /**
     * Never reassigned, so getTime and getDetailTime take the start with true and the end with its
     * negation.
     */
    private boolean isStartTime = true;
    /**
     * startTime and endTime bound the record-list query sent by initListParams and are also the
     * span that fillEmptyData pads to.
     */
    private String startTime;
    private String endTime;
    /**
     * detailStartTime and detailEndTime bound the detail query in initParams and are passed to
     * every detail screen.
     */
    private String detailStartTime;
    private String detailEndTime;
    private boolean isInitView;
    private int maxX = 0;
    /**
     * Top of the y axis and the full height of each stacked bar; showBarChart must set it before
     * getBarData reads it.
     */
    private int maxY = 0;
    /**
     * Both label builders pad the x-axis labels with empty strings up to this many slots.
     */
    private static final int MAX_X_NUM = 31;
    /**
     * Index in recordList of the highlighted bar; kept between rebuilds when no record matches
     * curDate.
     */
    private int selectedIndex = 0;

    /**
     * Owned copy of the chart records; setItems clears and refills it, never storing the caller's
     * list.
     */
    private List<StatRecord> recordList = new ArrayList<>();

    @Override
    public void onAttach(Context context) //API 23及以上使用，API23以下使用onAttach(Activity activity)
    {
        // The cast below throws ClassCastException if the host is not a BaseMainFragmentActivity.
        super.onAttach(context);
        activity = getActivity();
        mainFragmentActivity = (BaseMainFragmentActivity) activity;
        mainFragmentActivity.setOnTypeChooseShow(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // ButterKnife must bind before initView, because initView and everything it calls touch
        // the bound views.
        final View view = inflater.inflate(R.layout.discount_statistics_fragment, container, false);
        ButterKnife.bind(this, view);
        setUserVisibleHint(true);
        // The presenter is created before initView so the item-click listener and later getData
        // calls have it.
        discountStaticPresenter = new DiscountStaticPresenter(this);
        initView();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroyView()
    {
        // The progress dialog is dismissed before the view goes away so it is not left attached to
        // the window.
        if (pd != null) pd.dismiss();
        discountStaticPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void handleFragment(Intent intent)
    {
        Log.i(TAG, "onReceive" + intent.getAction());
    }

    /**
     * 数据显示初始化
     */
    private void initView()
    {
        // Starts on today's date in day view; initDateShow then derives both ranges and the period
        // text from these values.
        curDate = DateUtil.getCurDate();
        bundle = new Bundle();

        curViewType = Constant.TYPE_VIEW_DAY;
        isInitView = true;
        mRdBtnDay.setChecked(true);
        initDateShow();

        // The list starts empty and is filled by initData; the adapter keeps this same list
        // instance, so later additions show without a new adapter.
        countTypeList = new ArrayList<>();
        adapter = new CountTypeAdapter(activity, countTypeList);
        lvCountType.setDivider(getResources().getDrawable(R.drawable.bg_divider));
        lvCountType.setAdapter(adapter);
        lvCountType.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Closes the panel first, then takes the statistic ID from the tapped item rather
                // than from its position.
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                isTypeChooseShow = false;
                showCountType(isTypeChooseShow);
                statType = countTypeList.get(position).getCountTypeID();
                tvCountType.setText(countTypeList.get(position).getCountTypeName());
                // Groups types for the marker: counts 1 and 2 use marker type 1, money types 3, 5,
                // 7 and 8 use 2, and time types 4 and 6 use 3.
                if (statType == 1 || statType == 2)
                {
                    customMakerView.setType(1);
                } else if (statType == 3 || statType == 5 || statType == 7 || statType == 8)
                {
                    customMakerView.setType(2);
                } else if (statType == 4 || statType == 6)
                {
                    customMakerView.setType(3);
                }
                //折扣金额功能是否正在开发中
                if (statType == 8 && "true".equals(SharedPrefTool.getValue("regInfo", "isSomeFuncDeveloping", "false"))) {
                    showToast("该功能正在开发中，请期待！");
                } else {
                    showSelectedType(statType);
                    showPd();
                    getData();
                }
            }
        });

        // The chart height is set before initBarChart configures the chart.
        setChartHeight();
        initBarChart();
        // Created here and reused by showPd and hidePd, which check it for null.
        pd = new ProgressDialog(activity);
        pd.setMessage("正在查询...");
    }

    /**
     * Resets every figure's label, value, wan and unit views to the base gray, then colors the
     * four views of the chosen type blue; a type outside 1 to 8 leaves all gray.
     */
    private void showSelectedType(int type) {
        tvSendCouponLabel.setTextColor(Color.rgb(92, 92, 92));
        tvSendCoupon.setTextColor(Color.rgb(92, 92, 92));
        mTvSendCouponWan.setTextColor(Color.rgb(92, 92, 92));
        tvSendCouponUnitLabel.setTextColor(Color.rgb(92, 92, 92));

        tvAccountMoneyWithholdLabel.setTextColor(Color.rgb(92, 92, 92));
        tvAccountMoneyWithhold.setTextColor(Color.rgb(92, 92, 92));
        mTvAccountMoneyWithholdWan.setTextColor(Color.rgb(92, 92, 92));
        tvAccountMoneyUnit.setTextColor(Color.rgb(92, 92, 92));

        tvBuyCouponNumLabel.setTextColor(Color.rgb(92, 92, 92));
        tvBuyCouponNum.setTextColor(Color.rgb(92, 92, 92));
        mTvBuyCouponNumWan.setTextColor(Color.rgb(92, 92, 92));
        tvBuyCouponNumUnit.setTextColor(Color.rgb(92, 92, 92));

        tvRechargeTimeLabel.setTextColor(Color.rgb(92, 92, 92));
        tvRechargeTime.setTextColor(Color.rgb(92, 92, 92));
        mTvRechargeTimeWan.setTextColor(Color.rgb(92, 92, 92));
        tvRechargeTimeUnit.setTextColor(Color.rgb(92, 92, 92));

        tvAccountTimeLabel.setTextColor(Color.rgb(92, 92, 92));
        tvAccountTimeWithhold.setTextColor(Color.rgb(92, 92, 92));
        mTvAccountTimeWithholdWan.setTextColor(Color.rgb(92, 92, 92));
        tvAccountTimeUnit.setTextColor(Color.rgb(92, 92, 92));

        tvRechargeMoneyLabel.setTextColor(Color.rgb(92, 92, 92));
        tvRechargeMoney.setTextColor(Color.rgb(92, 92, 92));
        mTvRechargeMoneyWan.setTextColor(Color.rgb(92, 92, 92));
        tvRechargeMoneyUnit.setTextColor(Color.rgb(92, 92, 92));
        tvCouponSettleLabel.setTextColor(Color.rgb(92, 92, 92));

        tvCouponSettle.setTextColor(Color.rgb(92, 92, 92));
        mTvCouponSettleWan.setTextColor(Color.rgb(92, 92, 92));
        tvCouponSettleUnit.setTextColor(Color.rgb(92, 92, 92));

        tvDiscountValueLabel.setTextColor(Color.rgb(92, 92, 92));
        tvDiscountValue.setTextColor(Color.rgb(92, 92, 92));
        mTvDiscountValueWan.setTextColor(Color.rgb(92, 92, 92));
        tvDiscountValueUnit.setTextColor(Color.rgb(92, 92, 92));
        switch (type) {
            case 1:
                tvSendCouponLabel.setTextColor(Color.rgb(26, 151, 227));
                tvSendCoupon.setTextColor(Color.rgb(26, 151, 227));
                mTvSendCouponWan.setTextColor(Color.rgb(26, 151, 227));
                tvSendCouponUnitLabel.setTextColor(Color.rgb(26, 151, 227));

                break;
            case 2:
                tvBuyCouponNumLabel.setTextColor(Color.rgb(26, 151, 227));
                tvBuyCouponNum.setTextColor(Color.rgb(26, 151, 227));
                mTvBuyCouponNumWan.setTextColor(Color.rgb(26, 151, 227));
                tvBuyCouponNumUnit.setTextColor(Color.rgb(26, 151, 227));

                break;
            case 3:
                tvAccountMoneyWithholdLabel.setTextColor(Color.rgb(26, 151, 227));
                tvAccountMoneyWithhold.setTextColor(Color.rgb(26, 151, 227));
                mTvAccountMoneyWithholdWan.setTextColor(Color.rgb(26, 151, 227));
                tvAccountMoneyUnit.setTextColor(Color.rgb(26, 151, 227));

                break;
            case 4:
                tvAccountTimeLabel.setTextColor(Color.rgb(26, 151, 227));
                tvAccountTimeWithhold.setTextColor(Color.rgb(26, 151, 227));
                mTvAccountTimeWithholdWan.setTextColor(Color.rgb(26, 151, 227));
                tvAccountTimeUnit.setTextColor(Color.rgb(26, 151, 227));

                break;
            case 5:
                tvRechargeMoneyLabel.setTextColor(Color.rgb(26, 151, 227));
                tvRechargeMoney.setTextColor(Color.rgb(26, 151, 227));
                mTvRechargeMoneyWan.setTextColor(Color.rgb(26, 151, 227));
                tvRechargeMoneyUnit.setTextColor(Color.rgb(26, 151, 227));

                break;
            case 6:
                tvRechargeTimeLabel.setTextColor(Color.rgb(26, 151, 227));
                tvRechargeTime.setTextColor(Color.rgb(26, 151, 227));
                mTvRechargeTimeWan.setTextColor(Color.rgb(26, 151, 227));
                tvRechargeTimeUnit.setTextColor(Color.rgb(26, 151, 227));

                break;
            case 7:
                tvCouponSettleLabel.setTextColor(Color.rgb(26, 151, 227));
                tvCouponSettle.setTextColor(Color.rgb(26, 151, 227));
                mTvCouponSettleWan.setTextColor(Color.rgb(26, 151, 227));
                tvCouponSettleUnit.setTextColor(Color.rgb(26, 151, 227));

                break;

            case 8:
                tvDiscountValueLabel.setTextColor(Color.rgb(26, 151, 227));
                tvDiscountValue.setTextColor(Color.rgb(26, 151, 227));
                mTvDiscountValueWan.setTextColor(Color.rgb(26, 151, 227));
                tvDiscountValueUnit.setTextColor(Color.rgb(26, 151, 227));

                break;

            default:
                break;
        }
    }

    private void initBarChart()
    {
        //配置横纵坐标轴
        ChartUtil.configChartAxis(chartBar);

        customMakerView = new MyCustomMakerView(activity, R.layout.my_custom_makerview);
        // Same grouping as the item-click listener, here for the statType held when the chart is
        // first built.
        if (statType == 1 || statType == 2)
        {
            customMakerView.setType(1);
        } else if (statType == 3 || statType == 5 || statType == 7 || statType == 8)
        {
            customMakerView.setType(2);
        } else if (statType == 4 || statType == 6)
        {
            customMakerView.setType(3);
        }
        chartBar.setMarkerView(customMakerView);
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {
            @Override
            public void onValueSelected(@NonNull Entry e, int dataSetIndex, Highlight h)
            {
                // The x index of the tapped bar is also its position in recordList, because
                // getChartData builds one entry per record in order.
                int xIndex = e.getXIndex();
                selectedIndex = xIndex;
                showIncomeStatValue(xIndex);

                //设置选中的值
                ChartUtil.setChartHighlight(chartBar, selectedIndex);
            }

            @Override
            public void onNothingSelected()
            {
                // A tap on empty space re-highlights the previous bar instead of clearing it,
                // unless there are no records.
                if (recordList.size() > 0)
                    ChartUtil.setChartHighlight(chartBar, selectedIndex);
            }
        });
    }

    private void showIncomeStatValue(int position)
    {
        // Out-of-range positions, including any index on an empty list, return without a request.
        if (position < 0 || position >= recordList.size())
        {
            return;
        }
        // The bar's date becomes curDate, so the period text, both ranges and the detail query all
        // follow the tapped bar.
        String statDate = recordList.get(position).getStatDate();
        parseDate(statDate);
        changeCountDate();
        LogUtil.i(TAG, "===========================showIncomeStatValue==============================");
        discountStaticPresenter.getStatRecordDetail(initParams());
    }

    /**
     * 将统计日期字符串解析为Date
     */
    private void parseDate(String statDate)
    {
        // Each view type has its own parser; an unknown type leaves curDate unchanged.
        try
        {
            switch (curViewType)
            {
                case Constant.TYPE_VIEW_DAY:
                    curDate = DateUtil.daySdf1.parse(statDate);
                    break;
                case Constant.TYPE_VIEW_MONTH:
                    curDate = DateUtil.monthSdf1.parse(statDate);
                    break;
                case Constant.TYPE_VIEW_YEAT:
                    curDate = DateUtil.yearFormat.parse(statDate);
                    break;
                default:
                    break;
            }
        } catch (ParseException e)
        {
            // An unparsable date falls back to today rather than leaving curDate stale.
            e.printStackTrace();
            curDate = DateUtil.getCurDate();
        }
    }

    /**
     * 显示统计时间
     */
    private void initDateShow()
    {
        // Ranges are recomputed before the text so they always match the date shown.
        getTime(curDate);
        getDetailTime(curDate);
        switch (curViewType)
        {
            case Constant.TYPE_VIEW_DAY:
                // The day view shows the year only when the year in cal is earlier than the
                // current year. cal is set to curDate here and by the date picker.
                cal.setTime(curDate);
                if (cal.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR))
                    tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATA_FORMAT_YMD_EN.toString()));
                else
                    tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATE_FORMAT_MD_EN.toString()));
                break;
            case Constant.TYPE_VIEW_MONTH:
                tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATA_FORMAT_YM_EN.toString()));
                break;
            case Constant.TYPE_VIEW_YEAT:
                tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATE_FORMAT_Y_EN.toString()));
                break;
            default:
                break;
        }
    }

    /**
     * Sends the list query; its result arrives in setItems, which drives the chart and the detail
     * request.
     */
    private void getData()
    {
        if (discountStaticPresenter != null)
            discountStaticPresenter.getStatRecordList(initListParams());
    }

    /**
     * Same as initDateShow except that cal is not reset to curDate, so the day-view year check
     * uses the last year cal held.
     */
    private void changeCountDate()
    {
        getTime(curDate);
        getDetailTime(curDate);
        switch (curViewType)
        {
            case Constant.TYPE_VIEW_DAY:
                // This is the same year check as in initDateShow; cal holds the year last set
                // through initDateShow or the date picker.
                if (cal.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR))
                    tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATA_FORMAT_YMD_EN.toString()));
                else
                    tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATE_FORMAT_MD_EN.toString()));
                break;
            case Constant.TYPE_VIEW_MONTH:
                tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATA_FORMAT_YM_EN.toString()));
                break;
            case Constant.TYPE_VIEW_YEAT:
                tvCountTime.setText(DateUtil.dateToFormatStr(curDate, Format.DATE_FORMAT_Y_EN.toString()));
                break;
            default:
                break;
        }
    }


    /**
     * The list range is computed for curViewType + 1, one step above the value getDetailTime
     * passes, so the two ranges can cover different spans.
     */
    private void getTime(Date curDate)
    {
        startTime = DateUtil.getStartAndEndTime(curViewType + 1, curDate, isStartTime);
        endTime = DateUtil.getStartAndEndTime(curViewType + 1, curDate, !isStartTime);
    }

    /**
     * 详情结束时间用于 用于查询详情
     *
     * @param curDate
     */
    private void getDetailTime(Date curDate)
    {
        // Uses curViewType itself; this range feeds initParams and the detail screens.
        detailStartTime = DateUtil.getStartAndEndTime(curViewType, curDate, isStartTime);
        detailEndTime = DateUtil.getStartAndEndTime(curViewType, curDate, !isStartTime);
    }

    /**
     * Chart height is the screen height minus the pixels for 381 dp; if dip2px gave 1143 on a
     * 1920-pixel screen, the chart would be 777 pixels tall.
     */
    private void setChartHeight()
    {
        int height = PelraraApplication.getScreenHeight(activity);
        int dp2px = PelraraApplication.dip2px(381);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chartBar.getLayoutParams();
        layoutParams.height = height - dp2px;
        chartBar.setLayoutParams(layoutParams);
    }

    /**
     * Runs from refreshData; the adapter null check only matters if initView has not run.
     */
    private void initData()
    {
        if (adapter == null)
        {
            adapter = new CountTypeAdapter(activity, countTypeList);
        }

        // The type list is filled from StatisticsType only once, so repeated refreshes do not add
        // duplicates.
        if (countTypeList.size() == 0)
        {
            countTypeList.clear();
            StatisticsType[] statisticsTypes = StatisticsType.values();
            for (StatisticsType type : statisticsTypes)
            {
                countTypeList.add(new CountType(type.getId(), type.getName()));
            }
            adapter.notifyDataSetChanged();
        }

        // Relies on the list order matching IDs starting at 1, so statType 3 selects the third
        // entry; an ID outside the list size throws IndexOutOfBoundsException.
        tvCountType.setText(countTypeList.get(statType - 1).getCountTypeName());
        adapter.setSelectedIndex(statType - 1);

        showSelectedType(statType);
        // The label, highlight and list query all follow the current statType, which survives
        // across refreshes.
        getData();
    }

    @NonNull
    private Map<String, String> initListParams()
    {
        Map<String, String> params = new HashMap<>();
        params.put("parkID", "" + BusinessConfig.getParkID());//停车场id
        params.put("businessID", "" + BusinessConfig.getBusinessID());//业务员id
        params.put("statType", "" + statType);//类型 1 发放停车券 2：购买卡券 3：账户金额扣费 4：账户时长扣费 5：预充值金额 6：预充值时长 7：结算金额 8：折扣金额
        params.put("type", "" + curViewType);//查询方式：1:日 2:月 3:年
        params.put("startTime", startTime);//开始日期
        params.put("endTime", endTime);//结束日期
        params.put("sortColName", sortColName);//排序的字段名称
        params.put("order", order);//排序方式
        return params;
    }

    /**
     * Visibility changes before the animation starts, so the disappear animation plays on a view
     * already marked GONE.
     */
    private void showCountType(boolean isTypeChooseShow)
    {
        if (isTypeChooseShow)
        {
            llCountType.setVisibility(View.VISIBLE);
            llCountType.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.footer_appear));
        } else
        {
            llCountType.setVisibility(View.GONE);
            llCountType.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.footer_disappear));
        }
    }

    /**
     * A single handler for all listed ids; ids not in the switch do nothing.
     */
    @OnClick({R.id.ll_send_coupon_num, R.id.ll_time, R.id.ll_send_count, R.id.ll_account_money_withhold
            , R.id.lly_account_time_withhold, R.id.ll_buy_coupon_num, R.id.ll_recharge_money, R.id.ll_recharge_time, R.id.ll_discount_value
            , R.id.ll_coupon_settle, R.id.rdBtn_day, R.id.rdBtn_month, R.id.rdBtn_year})
    @Override
    public void onClick(@NonNull View view)
    {
        switch (view.getId())
        {
            case R.id.ll_time:
                getDataPickerDialog(curViewType);
                break;
            case R.id.ll_send_count:
                // Tapping the selector toggles the panel open or closed.
                isTypeChooseShow = !isTypeChooseShow;
                showCountType(isTypeChooseShow);
                break;
            case R.id.ll_send_coupon_num://发放停车券
                startActivityTo(SendCouponStatisticsActivity.class);
                break;
            case R.id.ll_buy_coupon_num://购买卡券
                startActivityTo(PurchaseCouponStatisticsActivity.class);
                break;
            case R.id.ll_account_money_withhold://账户扣费-金额
                // The key spelling "duductType" is what the bundle carries, and it persists in the
                // shared bundle for later launches.
                bundle.putInt("duductType", Constant.RECORD_TYPE_BY_MONEY);
                startActivityTo(AccountDeductionsRecordActivity.class);
                break;
            case R.id.lly_account_time_withhold://账户扣费-时长
                bundle.putInt("duductType", Constant.RECORD_TYPE_BY_TIME);
                startActivityTo(AccountDeductionsRecordActivity.class);
                break;
            case R.id.ll_recharge_money://预充值-金额
                bundle.putInt("prepayType", Constant.RECORD_TYPE_BY_MONEY);
                startActivityTo(ChargeRecordActivity.class);
                break;
            case R.id.ll_recharge_time://预充值-时长
                bundle.putInt("prepayType", Constant.RECORD_TYPE_BY_TIME);
                startActivityTo(ChargeRecordActivity.class);
                break;
            case R.id.ll_coupon_settle://结算记录
                startActivityTo(SettlementRecordActivity.class);
                break;
            case R.id.ll_discount_value://折扣金额
                startActivityTo(DiscountValueStatisticsActivity.class);
                break;
            case R.id.rdBtn_day:
                // Each period button sets the view type before onDateTypeClick, which reads it to
                // rebuild ranges and text.
                curViewType = Constant.TYPE_VIEW_DAY; //日
                onDateTypeClick();
                break;
            case R.id.rdBtn_month:
                curViewType = Constant.TYPE_VIEW_MONTH; //月
                onDateTypeClick();
                break;
            case R.id.rdBtn_year:
                curViewType = Constant.TYPE_VIEW_YEAT; //年
                onDateTypeClick();
                break;
        }
    }

    private void onDateTypeClick()
    {
        // Changing the period always jumps back to today, discarding any date picked earlier.
        curDate = DateUtil.getCurDate();
        initDateShow();
        if (isTypeChooseShow)
        {
            isTypeChooseShow = false;
            showCountType(isTypeChooseShow);
        }
        // The data request is made even when the panel was closed, so the chart follows the new
        // period at once.
        getData();
    }

    /**
     * 显示日期选择框
     */
    private void getDataPickerDialog(int dateType)
    {
        // The dialog opens on curDate; its listener writes the result into the same cal.
        cal.setTime(curDate);
        mDialog = new CustomerDatePickerDialog(activity, dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        mDialog.setTitle("请设置时间:");
        // show() comes before the DatePicker search, so the dialog's view tree exists when it is
        // searched.
        mDialog.show();
        mDialog.setShowType(dateType);
        DatePicker picker = null;
        Window window = mDialog.getWindow();
        if (window != null)
            picker = findDatePicker((ViewGroup) window.getDecorView());

        if (picker != null)
        {
            // The picker cannot go past today; onDateSet also rejects later dates.
            picker.setMaxDate(DateUtil.getCurDate().getTime());
            // The field to hide is reached by child position inside the picker's first two nested
            // groups, so the code depends on that layout order: month view hides child 2, year
            // view hides children 1 and 2.
            if (dateType == Constant.TYPE_VIEW_MONTH) //按月查询时隐藏日
                ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            else if (dateType == Constant.TYPE_VIEW_YEAT) //按年查询时隐藏月和日
            {
                ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                ((ViewGroup) ((ViewGroup) picker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    private DatePicker findDatePicker(@Nullable ViewGroup group)
    {
        // Depth-first search returning the first DatePicker found; a null group or a tree without
        // one gives null.
        if (group != null)
        {
            for (int i = 0, j = group.getChildCount(); i < j; i++)
            {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker)
                {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup)
                {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null) return result;
                }
            }
        }
        return null;
    }

    private void startActivityTo(Class<?> cls)
    {
        Intent intent = new Intent(activity, cls);
        // The detail range is written on each launch so it matches the current period and date.
        bundle.putString("startTime", detailStartTime);
        bundle.putString("endTime", detailEndTime);
        intent.putExtras(bundle);
        startActivity(intent);
        // The transition must follow startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    // 时间选择监听
    @NonNull
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
        {
            // Only year, month and day are set; the time of day in cal is kept from its earlier
            // value.
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            curDate = cal.getTime();
            // A later date shows a toast and returns without refreshing the text or fetching data.
            if (curDate.getTime() > DateUtil.getCurDate().getTime())
            {
                showToast("选择时间不能超过当期时间");
                return;
            }
            initDateShow();
            getData();
        }
    };

    @Override
    public void showDetail(@Nullable StatDetail statDetail)
    {
        // Counts and durations show zero decimals and money values show two.
        if (statDetail != null)
        {
            // changeUnit updates the suffix views of all eight fields.
            changeUnit(statDetail);
            tvSendCoupon.setText(StringUtil.formatNum(statDetail.getIssueDiscountNum(), 0));
            tvAccountMoneyWithhold.setText(StringUtil.formatNum(statDetail.getBalanceDudect(), 2));
            tvAccountTimeWithhold.setText(StringUtil.formatNum(statDetail.getDurationDeduct(), 0));
            tvBuyCouponNum.setText(StringUtil.formatNum(statDetail.getPurchaseDiscountNum(), 0));
            tvCouponSettle.setText(StringUtil.formatNum(statDetail.getSettlement(), 2));
            tvRechargeMoney.setText(StringUtil.formatNum(statDetail.getPrepayBalance(), 2));
            tvRechargeTime.setText(StringUtil.formatNum(statDetail.getPrepayDuration(), 0));
            tvDiscountValue.setText(StringUtil.formatNum(statDetail.getDiscountValue(), 2));

        } else
        {
            // With no detail every value is set to a single space, which clears the figures.
            tvSendCoupon.setText(" ");
            tvAccountMoneyWithhold.setText(" ");
            tvAccountTimeWithhold.setText(" ");
            tvBuyCouponNum.setText(" ");
            tvCouponSettle.setText(" ");
            tvDiscountValue.setText(" ");
            tvRechargeMoney.setText(" ");
            tvRechargeTime.setText(" ");
        }
    }

    private void changeUnit(@NonNull StatDetail statDetail)
    {
        // Each value decides its own suffix view, so one figure can show a unit change while
        // another does not.
        StringUtil.changeUnit(statDetail.getIssueDiscountNum(), mTvSendCouponWan);
        StringUtil.changeUnit(statDetail.getBalanceDudect(), mTvAccountMoneyWithholdWan);
        StringUtil.changeUnit(statDetail.getDurationDeduct(), mTvAccountTimeWithholdWan);
        StringUtil.changeUnit(statDetail.getPrepayBalance(), mTvRechargeMoneyWan);
        StringUtil.changeUnit(statDetail.getPrepayDuration(), mTvRechargeTimeWan);
        StringUtil.changeUnit(statDetail.getPurchaseDiscountNum(), mTvBuyCouponNumWan);
        StringUtil.changeUnit(statDetail.getSettlement(), mTvCouponSettleWan);
        StringUtil.changeUnit(statDetail.getDiscountValue(), mTvDiscountValueWan);
    }

    @Override
    public void setItems(List<StatRecord> recordList)
    {
        // The old records are cleared first so a failed or empty response does not leave stale
        // bars behind.
        maxX = 0;
        this.recordList.clear();
        if (recordList != null && recordList.size() != 0)
        {
            // Gaps are padded with zero records before copying, so each period in the range has a
            // bar.
            recordList = fillEmptyData(recordList);
            if (recordList.size() > 0)
            {
                this.recordList.addAll(recordList);
                maxX = maxX >= 12 ? this.recordList.size() : 12;
                showBarChart();
            }
        } else
        {
            // With no records the chart still gets axis labels, and the detail is fetched here
            // because showBarChart, which would fetch it, is not called.
            drawEmptyChart();
            discountStaticPresenter.getStatRecordDetail(initParams());
        }
    }

    /**
     * 补齐开始时间到结束时间之间缺失的统计记录
     */
    @NonNull
    private List<StatRecord> fillEmptyData(@NonNull List<StatRecord> recordList)
    {
        // Walks three stages: padding before the first record, padding between records, and
        // padding after the last up to the end date; each padding record has money 0.0 and num 0.
        List<StatRecord> statRecords = new ArrayList<>();
        if (recordList != null && recordList.size() > 0)
        {
            Date startDate = DateUtil.strToDate(startTime);
            String startDateStr = "";
            if (curViewType == Constant.TYPE_VIEW_DAY)
            {
                startDateStr = DateUtil.dateToFormatStr(startDate, "yyyyMMdd");
            } else if (curViewType == Constant.TYPE_VIEW_MONTH)
            {
                startDateStr = DateUtil.dateToFormatStr(startDate, "yyyyMM");
            } else if (curViewType == Constant.TYPE_VIEW_YEAT)
            {
                startDateStr = DateUtil.dateToFormatStr(startDate, "yyyy");
            }
            // Dates are compared as integers built from the start date in the view's pattern; a
            // statDate that is not numeric throws NumberFormatException.
            int startGap = Integer.parseInt(startDateStr);
            int preValue = 0;
            int gap = 0;

            // Example: start key 1 and records with keys 3, 4 and 6 give a gap of 2, so records 1
            // and 2 are added here.
            int firstValue = Integer.parseInt(recordList.get(0).getStatDate());
            gap = firstValue - startGap;
            if (gap >= 1)
            {
                for (int k = 0; k < gap; k++)
                {
                    StatRecord statRecord = new StatRecord();
                    statRecord.setMoney(0.0);
                    statRecord.setNum(0);
                    statRecord.setStatDate(String.valueOf(startGap + k));
                    statRecords.add(statRecord);
                }
            }

            // Continuing the example: 3 and 4 follow with no gap, then 5 is added before 6,
            // because only gaps above 1 are filled.
            for (int i = 0; i < recordList.size(); i++)
            {
                StatRecord statRecord = copyData(recordList.get(i));
                statRecords.add(statRecord);
                if ((i + 1) < recordList.size())
                {
                    preValue = Integer.parseInt(recordList.get(i).getStatDate());
                    gap = Integer.parseInt(recordList.get(i + 1).getStatDate()) - preValue;
                    if (gap > 1)
                    {
                        // k starts at 1 so the existing record at preValue is not added twice.
                        for (int k = 1; k < gap; k++)
                        {
                            StatRecord statRecord1 = new StatRecord();
                            statRecord1.setMoney(0.0);
                            statRecord1.setNum(0);
                            statRecord1.setStatDate(String.valueOf(preValue + k));
                            statRecords.add(statRecord1);
                        }
                    }
                }
            }
            Date endDate;
            try
            {
                // An end time that fails to parse falls back to today.
                endDate = DateUtil.strToDate(endTime);
            } catch (Exception ex)
            {
                endDate = DateUtil.getCurDate();
            }
            // When curDate lies in the current period, padding stops at today instead of the end
            // of the period.
            if (DateUtil.isCurDateForViewType(curDate, curViewType + 1))
            {
                endDate = DateUtil.getCurDate();
            }
            String endDateStr = "";
            if (curViewType == Constant.TYPE_VIEW_DAY)
            {
                endDateStr = DateUtil.dateToFormatStr(endDate, "yyyyMMdd");
            } else if (curViewType == Constant.TYPE_VIEW_MONTH)
            {
                endDateStr = DateUtil.dateToFormatStr(endDate, "yyyyMM");
            } else if (curViewType == Constant.TYPE_VIEW_YEAT)
            {
                endDateStr = DateUtil.dateToFormatStr(endDate, "yyyy");
            }

            int endTempGap = Integer.parseInt(endDateStr);
            // Continuing the example: the last key is 6 and an end key of 7 gives num 1, so record
            // 7 is added, giving keys 1 to 7.
            int lastValue = Integer.parseInt(statRecords.get(statRecords.size() - 1).getStatDate());
            int num = endTempGap - lastValue;
            if (num >= 1)
            {
                for (int j = 1; j <= num; j++)
                {
                    StatRecord statRecord = new StatRecord();
                    statRecord.setMoney(0.0);
                    statRecord.setNum(0);
                    statRecord.setStatDate(String.valueOf(lastValue + j));
                    statRecords.add(statRecord);
                }
            }
        }
        return statRecords;
    }

    @NonNull
    private StatRecord copyData(StatRecord srcRecord)
    {
        // A null record becomes an empty StatRecord instead of throwing.
        if (srcRecord == null)
        {
            return new StatRecord();
        }
        StatRecord targetRecord = new StatRecord();
        targetRecord.setMoney(srcRecord.getMoney());
        targetRecord.setNum(srcRecord.getNum());
        targetRecord.setStatDate(srcRecord.getStatDate());
        return targetRecord;
    }

    @Override
    public void showBarChart()
    {
        // clear and fitScreen reset the chart first, so the 2.5x zoom below starts from the
        // unzoomed state instead of stacking on the last one.
        chartBar.clear();
        chartBar.fitScreen();
        if (recordList.isEmpty())
        {
            drawEmptyChart();
            return;
        }

        //选中指定的日期
        String curDateStr = DateUtil.formatViewStrDate(curDate, curViewType);
        // Picks the bar whose date key equals curDate in the view's format; if none matches,
        // selectedIndex keeps its previous value.
        for (int i = 0; i < recordList.size(); i++)
        {
            if (curDateStr.equals(recordList.get(i).getStatDate()))
            {
                selectedIndex = i;
                break;
            }
        }
        //显示选中项的数据
        showIncomeStatValue(selectedIndex);

        maxY = 0;
        for (int i = 0; i < recordList.size(); i++)
        {
            // Count and time types use num; the money types use money rounded up, so a top value
            // of 12.3 gives maxY 13.
            if (statType == 1 || statType == 2 || statType == 4 || statType == 6)
            {
                if (recordList.get(i).getNum() > maxY)
                    maxY = recordList.get(i).getNum();
            } else
            {
                if (recordList.get(i).getMoney() > maxY)
                    maxY = (int) Math.ceil(recordList.get(i).getMoney());
            }
        }

        chartBar.zoom(2.5f, 1f, 0, 0);
        chartBar.setScaleEnabled(false);

        chartBar.getAxisLeft().setAxisMinValue(0f);
        // With all values zero the axis still spans 0 to 100.
        maxY = (maxY > 0) ? maxY : 100;
        chartBar.getAxisLeft().setAxisMaxValue(maxY);
        // getBarData reads maxY, so it must be built after maxY is final.
        BarData barData = getBarData();
        barData.setDrawValues(false);
        chartBar.setData(barData);

        //设置选中的值
        ChartUtil.setChartHighlight(chartBar, selectedIndex);
        // Highlighting comes after setData because the chart needs its entries to mark one; the
        // selected bar is then animated into view over 800 ms.
        chartBar.centerViewToAnimated(selectedIndex, 0f, YAxis.AxisDependency.RIGHT, 800L);
    }

    private void drawEmptyChart()
    {
        chartBar.clear();
        chartBar.fitScreen();
        // Uses the same fixed axis range and zoom as the all-zero case in showBarChart.
        chartBar.getAxisLeft().setAxisMinValue(0f);
        chartBar.getAxisLeft().setAxisMaxValue(100);
        chartBar.zoom(2.5f, 1f, 0, 0);
        chartBar.setScaleEnabled(false);

        BarData emptyBarData = getEmptyBarData();
        emptyBarData.setDrawValues(false);
        chartBar.setData(emptyBarData);
    }

    @NonNull
    private BarData getEmptyBarData()
    {
        // No entries are given, so the chart shows only the labels.
        ArrayList<BarEntry> entries = new ArrayList<>();
        //BarDataSet对象
        BarDataSet barDataSet = new BarDataSet(entries, "停车券统计"); // 创建一个数据集,并给它一个类型
        //设置颜色
        ChartUtil.barDataSetSetting(barDataSet);
        List<IBarDataSet> barDataSetList = new ArrayList<>();
        barDataSetList.add(barDataSet);
        return new BarData(getEmptyBarLabels(), barDataSetList);
    }

    @NonNull
    private List<String> getEmptyBarLabels()
    {
        List<String> lables = new ArrayList<>();
        int barCount = 0;
        String unit = "";
        // Slot counts: hour 24 with the hour suffix, day 31, month 12, and year 5; day labels run
        // "01日" to "31日".
        if (curViewType == Constant.TYPE_VIEW_HOUR)
        {
            barCount = 24;
            unit = "时";
        } else if (curViewType == Constant.TYPE_VIEW_DAY)
        {
            barCount = 31;
            unit = "日";
        } else if (curViewType == Constant.TYPE_VIEW_MONTH)
        {
            barCount = 12;
            unit = "月";
        } else if (curViewType == Constant.TYPE_VIEW_YEAT)
        {
            barCount = 5;
            unit = "";
        }
        //X轴数据显示
        if (curViewType != Constant.TYPE_VIEW_YEAT)
        {
            for (int i = 0; i < barCount; i++)
            {
                lables.add(i, String.format(Locale.getDefault(), "%02d", i + 1) + unit);
            }
        } else
        {
            //如果单位是年，显示截至今年的5年
            int curYear = DateUtil.getCurDate().getYear() + 1900;
            int idx = barCount - 1;
            for (int i = idx; i >= 0; i--)
            {
                // i runs from 4 down to 0 and is placed at index 4 - i, so the five years run from
                // four years back to the current year, oldest first.
                lables.add(idx - i, String.format(Locale.getDefault(), "%04d", curYear - i) + unit);
            }
        }
        // Pads to 31 slots so the x axis width matches the data chart.
        for (int i = barCount; i < MAX_X_NUM; i++)
        {
            lables.add("");
        }
        return lables;
    }

    @NonNull
    private BarData getBarData()
    {
        BarDataSet barDataSet = new BarDataSet(getChartData(), "停车券统计");//数据集名称
        //设置柱子颜色
        ChartUtil.barDataSetSetting(barDataSet);
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        return new BarData(getLabels(), dataSets);
    }

    @NonNull
    private List<BarEntry> getChartData()
    {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < recordList.size(); i++)
        {
            float curData = 0;
            if (statType == 1 || statType == 2 || statType == 4 || statType == 6)
            {
                // Same split as maxY: counts and times use num, the money types use money.
                curData = recordList.get(i).getNum();
            } else
            {
                curData = (float) recordList.get(i).getMoney();
            }

            // Negative values are shown as zero-height bars.
            if (curData < 0)
            {
                curData = 0;
            }
            // Each bar stacks the value and the rest up to maxY: with maxY 13 and value 5 the
            // segments are 5 and 8, so every bar reaches the axis top.
            entries.add(new BarEntry(new float[]{curData, maxY - curData}, i));//柱子由当前值和剩余至最大值的部分叠加组成
        }
        return entries;
    }

    @NonNull
    private List<String> getLabels()
    {
        List<String> chartLabels = new ArrayList<>();
        for (int j = 0; j < recordList.size(); j++)
        {
            // Each record's key is parsed for the view type and reformatted for display; failures
            // fall back to today's date.
            Date date = getCurViewTypeData(recordList.get(j).getStatDate(), curViewType);
            String dateFormat = formatCurViewTypeDate(date, curViewType);
            chartLabels.add(j, dateFormat);
        }

        // Labels are padded to 31 slots; with more than 31 records no padding is added.
        for (int i = recordList.size(); i < MAX_X_NUM; i++)
        {
            chartLabels.add("");
        }

        return chartLabels;
    }

    @Override
    public void showPd()
    {
        if (null != pd)
        {
            pd.show();
        }
    }

    @Override
    public void hidePd()
    {
        if (null != pd)
        {
            pd.dismiss();
        }
    }

    @Override
    public void showToast(String msg)
    {
        // Null or empty messages are ignored, so callers can pass presenter text unchecked.
        if (!StringUtil.isNull(msg))
        {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin()
    {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing login screen in the task before it is
        // shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    @NonNull
    protected Map<String, String> initParams()
    {
        params.put("parkID", "" + BusinessConfig.getParkID());//停车场id
        params.put("businessID", "" + BusinessConfig.getBusinessID());//业务员id
        params.put("type", "" + curViewType);//查询方式：1:日 2:月 3:年
        params.put("startTime", detailStartTime);//开始日期
        params.put("endTime", detailEndTime);//结束日期
        params.put("sortColName", sortColName);//排序的字段名称
        params.put("order", order);//排序方式
        return params;
    }

    /**
     * 将字符型转为日期型
     *
     * @param str
     * @param viewType
     * @return
     */
    private Date getCurViewTypeData(String str, int viewType)
    {
        // Unknown view types and parse failures both give today's date, so a label is always
        // produced.
        Date date;
        try
        {
            switch (viewType)
            {
                case Constant.TYPE_VIEW_HOUR:
                    date = DateUtil.hourSdf1.parse(str);
                    break;
                case Constant.TYPE_VIEW_DAY:
                    date = DateUtil.daySdf1.parse(str);
                    break;
                case Constant.TYPE_VIEW_MONTH:
                    date = DateUtil.monthSdf1.parse(str);
                    break;
                case Constant.TYPE_VIEW_YEAT:
                    date = DateUtil.yearFormat.parse(str);
                    break;
                default:
                    date = DateUtil.getCurDate();
                    break;
            }
        } catch (ParseException e)
        {
            e.printStackTrace();
            date = DateUtil.getCurDate();
        }
        return date;
    }

    private String formatCurViewTypeDate(Date date, int viewType)
    {
        String dateStr;
        // Unknown view types fall back to the day display format.
        switch (viewType)
        {
            case Constant.TYPE_VIEW_HOUR:
                dateStr = DateUtil.hourSdf3.format(date);
                break;
            case Constant.TYPE_VIEW_DAY:
                dateStr = DateUtil.daySdf3.format(date);
                break;
            case Constant.TYPE_VIEW_MONTH:
                dateStr = DateUtil.monthSdf2.format(date);
                break;
            case Constant.TYPE_VIEW_YEAT:
                dateStr = DateUtil.yearFormat.format(date);
                break;
            default:
                dateStr = DateUtil.daySdf3.format(date);
                break;
        }
        return dateStr;
    }

    @Override
    public void onTypeChoose()
    {
        // The host calls this to close the type panel; it does nothing when the panel is already
        // closed.
        if (isTypeChooseShow)
        {
            isTypeChooseShow = false;
            showCountType(isTypeChooseShow);
        }
    }

    @Override
    public void onDestroy()
    {
        // The presenter is released here as well as in onDestroyView.
        discountStaticPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void refreshData()
    {
        super.refreshData();
        // initData runs after the base refresh to fill the type list, restore the selection and
        // request data.
        initData();
    }
}
