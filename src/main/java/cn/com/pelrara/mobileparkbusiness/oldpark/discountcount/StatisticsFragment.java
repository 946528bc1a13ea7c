/*
 * Shows coupon usage statistics for the current park, counted by day or by month, in a paged
 * pull-to-refresh list. The radio buttons and the date picker set the chosen year, month, day and
 * mode, and countCoupon turns them into a startTime/endTime window and starts a list refresh. The
 * refresh listener calls queryCouponList, which recomputes the window, sends a GET request with
 * the window and paging values, and then replaces or extends couponStatList. One of three views is
 * then shown: the list, the empty panel or the no-network panel. Tapping a row opens a detail
 * screen with the park, the discount and the current window, and broadcasts or refreshData start
 * the load again.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.discountcount;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.pelrara.mobileparkbusiness.BaseFragment;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.CountDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.UserBO;
import cn.com.pelrara.mobileparkbusiness.common.netutil.JsonParse;
import cn.com.pelrara.mobileparkbusiness.common.netutil.NetUtil;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.Format;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.config.UserConfig;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 优惠券统计
 */
public class StatisticsFragment extends BaseFragment implements View.OnClickListener {

    private final String TAG = StatisticsFragment.class.getSimpleName();

    /**
     * Page size sent as rows when the caller passes a limit of zero or less; a response with fewer
     * rows than this turns pull-to-load off.
     */
    public static int PAGENUM = 15; //一页显示的条数
    @BindView(R.id.tv_coupon_day) TextView tv_coupon_day;//日期
    /**
     * The date dialog opened by chooseDate; CustomerDatePickerDialog retitles it as the wheels
     * move.
     */
    private CustomerDatePickerDialog mDialog;

    @BindView(R.id.lly_day) LinearLayout llyDay;//选择器事件

    @BindView(R.id.rdBtn_Day)
    RadioButton rdBtn_Day;
    @BindView(R.id.rdBtn_Month)
    RadioButton rdBtn_Month;
    @BindView(R.id.radioGroup)
    RadioGroup rdGroup;

    @BindView(R.id.xListView) XListView listViewCount;
    @BindView(R.id.ll_xlist_no_data) LinearLayout llXlistNoData;
    @BindView(R.id.ll_no_network) LinearLayout llNoNetwork;

    /**
     * -1 means no park is set; initData starts a refresh only for another value.
     */
    private int parkID = -1;
    /**
     * Window bounds, written by initData and countCoupon and read by queryCouponList and by the
     * row click.
     */
    private String startTime;
    private String endTime;


    private int discountID = 0;
    /**
     * Stays -1 until initData or a radio change sets it; while -1, countCoupon leaves startTime
     * and endTime as they were.
     */
    private int statType = -1;     // 0-按日, 1-按月
    /**
     * True only while queryCouponList calls countCoupon, so that call recomputes the window
     * without starting another refresh, which would call queryCouponList again.
     */
    private boolean querying = false;

    private Activity activity;


    /**
     * Shared with couponAdapter and changed in place, so each change needs notifyDataSetChanged;
     * its size is the offset for the next page.
     */
    private List<CountDiscount> couponStatList = new ArrayList<>();
    private CouponCountAdapter couponAdapter;

    /**
     * The chosen date, with a 1-based month (12 for December), so the picker is given startMonth -
     * 1.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        view = inflater.inflate(R.layout.coupon_count, container, false);
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void handleFragment(Intent intent) {
        LogUtil.i(TAG, "onReceive" + intent.getAction());
        switch (intent.getAction()) {
            // A returned coupon reloads the first page. A deletion runs refreshData, which also
            // re-reads the park and the mode from the checked button.
            case "cn.com.pelrara.mobileparkbusiness.BROADCAST_SEND_COUNPON_BACK":
                try {
                    queryCouponList(0, 0);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;

            case "cn.com.pelrara.mobileparkbusiness.BROADCAST_DELETE_DOUPON_SUCCESS":
                refreshData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are keyed by TAG; onPause ends the page that this call starts.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private void initView(){

        rdGroup.setOnCheckedChangeListener(radiogpchange);

        tv_coupon_day.setOnClickListener(this);
        llNoNetwork.setOnClickListener(this);

        // Year, month and day are read in the GMT+08:00 zone, while initData and countCoupon use
        // the device's default zone.
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));

        Date curDate = DateUtil.getCurDate();
        calendar.setTime(curDate);
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH) + 1;
        startDay = calendar.get(Calendar.DATE);
        // The label starts in month form; the radio listener switches it to day form.
        tv_coupon_day.setText(startYear + "年" + startMonth + "月");

        listViewCount = (XListView) view.findViewById(R.id.xListView);
        listViewCount.setDividerHeight(0);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listViewCount.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        listViewCount.setLayoutParams(lp);

        couponAdapter = new CouponCountAdapter(activity, couponStatList);
        // Load-more starts off and is turned on only after a full page arrives.
        listViewCount.setPullLoadEnable(false);
        listViewCount.setAdapter(couponAdapter);
        listViewCount.setXListViewListener(new CouponXListViewListener());
        listViewCount.setRefreshTime("从未");
        listViewCount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Rows without a CountDiscount tag under R.string.secondparm do nothing when
                // tapped.
                if (itemView.getTag(R.string.secondparm) == null) {
                    return;
                }
                CountDiscount couponCountStat = (CountDiscount) itemView.getTag(R.string.secondparm);

                Intent intent = new Intent(activity,CouponCountDetailActivity.class);
                Bundle bundle=new Bundle();
                // The park is read from BusinessConfig at tap time, not from the parkID field.
                bundle.putInt("parkID", BusinessConfig.getParkID());
                bundle.putInt("discountID", couponCountStat.getDiscountID());
                bundle.putString("startTime", startTime);
                bundle.putString("endTime", endTime);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });


    }

    /**
     * Sets the park and the mode, then sets a default window from the 1st of this month at
     * 00:00:00 up to now. When the refresh runs queryCouponList, countCoupon replaces that window
     * with one built from the chosen date and statType.
     */
    private void initData(){

        parkID = BusinessConfig.getParkID();
        discountID = 0;
        statType = rdBtn_Day.isChecked() ? 0 : 1;   // 默认按月统计

        Calendar calendar = Calendar.getInstance();
        Date curDate = DateUtil.getCurDate();
        calendar.setTime(curDate);
        endTime = StringUtil.formatDate(calendar.getTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = StringUtil.formatDate(calendar.getTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
        // Without a park, nothing is loaded.
        if(parkID != -1){
            listViewCount.startRefresh();
        }

    }


    /**
     * Builds the window from startYear/startMonth/startDay. In day mode the window runs from
     * midnight of that day to midnight of the next; for example, day 31 plus one gives day 1 of
     * the next month. In month mode it runs from the 1st of the month to the 1st of the next
     * month, and December moves into January of the following year.
     */
    private void countCoupon(){

        // The parts are not zero-padded, which SimpleDateFormat still parses, since numeric fields
        // accept fewer digits.
        String strStartTime = startYear + "-" + startMonth + "-" + startDay;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();

        // If parsing fails, the calendar keeps the current date and time, so the window starts
        // from now.
        Date curDate = DateUtil.getCurDate();
        calendar.setTime(curDate);

        try {
            // The parsed date has its time at 00:00:00.
            calendar.setTime(dateFormat.parse(strStartTime));
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }

        if (statType == 0) {  // 按日
            startTime = StringUtil.formatDate(calendar.getTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
            calendar.add(Calendar.DATE, 1); // 默认统计一天
            endTime = StringUtil.formatDate(calendar.getTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
        } else if (statType == 1){ // 按月
            // Month mode ignores startDay.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            startTime = StringUtil.formatDate(calendar.getTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
            calendar.add(Calendar.MONTH, 1);
            endTime = StringUtil.formatDate(calendar.getTime(), Format.DATA_FORMAT_YMDHMS_EN.toString());
        }

        // Skipped when called from queryCouponList, which is already loading.
        if (!querying) {
            listViewCount.startRefresh();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Resets both buttons to grey, highlights the checked one in blue, relabels the date in the
     * matching form, then recomputes the window and refreshes.
     */
    private RadioGroup.OnCheckedChangeListener radiogpchange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            rdBtn_Day.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            rdBtn_Month.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            if (checkedId == rdBtn_Day.getId()) { //按天统计
                statType = 0;
                tv_coupon_day.setText(startYear + "年" + startMonth + "月" + startDay + "日");
                rdBtn_Day.setTextColor(Color.rgb(0x00, 0x92, 0xff));
            } else if (checkedId == rdBtn_Month.getId()) { //按月统计
                statType = 1;
                tv_coupon_day.setText(startYear + "年" + startMonth + "月");
                rdBtn_Month.setTextColor(Color.rgb(0x00, 0x92, 0xff));
            }
            countCoupon();
        }
    };


    /**
     * Does nothing when no user is logged in. offset and limit (PAGENUM when not positive) choose
     * the page; offset 0 also makes the results replace the list instead of being appended to it.
     */
    private void queryCouponList(final int offset, int limit) throws ParseException {
        if(UserConfig.isLogin() == false && UserConfig.isThirdLogin() == false) return;
        // The flag brackets only countCoupon; the request below runs after it is cleared.
        querying = true;
        countCoupon();
        querying = false;
        // userID and appUserID both carry the app user ID.
        UserBO userBO = UserConfig.getUser();
        Map<String, String> params = new HashMap<String, String>();

        params.put("parkID", "" + BusinessConfig.getParkID());
        params.put("userID", "" + userBO.getAppUserID());
        params.put("appUserID", "" + userBO.getAppUserID());
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("offset", Integer.toString(offset));
        // Both branches yield a decimal string: PAGENUM when limit is not positive, otherwise
        // limit itself.
        params.put("rows", (limit <= 0 ? Integer.toString(PAGENUM) : limit) + "");
        params.put("useOld", "1");


        NetUtil.requestGet(SysConfig.getOldServerURL() + "/home/countParkDiscount", params,
                new NetUtil.NetListener() {
                    @Override
                    public void onResponse(String result) throws ParseException {
                        ResultInfo resultInfo = JsonParse.parseDiscountCount(result);
                        // A success without CountDiscountList keeps the current rows and turns
                        // load-more off.
                        if (resultInfo.isSuccess()) {
                            if (resultInfo.getData().containsKey("CountDiscountList") == true) {
                                List<CountDiscount> spList = (List<CountDiscount>) resultInfo.getData().get("CountDiscountList");
                                LogUtil.i(TAG, "offset:"+offset);
                                if (offset == 0) {
                                    couponStatList.clear();
                                }
                                couponStatList.addAll(spList);
                                couponAdapter.notifyDataSetChanged();

                                // Compared with PAGENUM, not with the requested limit; a page of
                                // exactly PAGENUM rows leaves load-more on.
                                if (spList.size() < PAGENUM) {
                                    listViewCount.setPullLoadEnable(false);
                                } else {
                                    listViewCount.setPullLoadEnable(true);
                                }

                            } else {
                                listViewCount.setPullLoadEnable(false);
                            }

                            // Based on the whole list, so an empty later page still shows the
                            // earlier rows.
                            if(couponStatList.size() > 0) {
                                llXlistNoData.setVisibility(View.GONE);
                                llNoNetwork.setVisibility(View.GONE);
                                listViewCount.setVisibility(View.VISIBLE);
                            } else {
                                listViewCount.setVisibility(View.GONE);
                                llNoNetwork.setVisibility(View.GONE);
                                llXlistNoData.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A failed first page clears the list, while a failed later page keeps
                            // the rows; in both cases the no-network panel replaces the list.
                            if (offset == 0) {
                                couponStatList.clear();
                            }
                            couponAdapter.notifyDataSetChanged();
                            llXlistNoData.setVisibility(View.GONE);
                            listViewCount.setVisibility(View.GONE);
                            llNoNetwork.setVisibility(View.VISIBLE);
                        }

                        // Both indicators are stopped on every response path, whichever one
                        // started the load.
                        listViewCount.stopRefresh();
                        listViewCount.stopLoadMore();
                    }
                },
                new NetUtil.NetListenerError() {
                    @Override
                    public void onErrorResponse(String error) {
                        listViewCount.stopRefresh();
                        listViewCount.stopLoadMore();
                        llXlistNoData.setVisibility(View.GONE);
                        listViewCount.setVisibility(View.GONE);
                        llNoNetwork.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onReLogin() {
                        // Sends the user to the login screen.
                        startActivityToLogin(activity);
                    }
                });
    }

    /**
     * Opens the picker at the chosen date. In month mode it hides the day column after show(),
     * searching the dialog's decor view for the DatePicker and walking fixed child indices that
     * differ by API level.
     */
    private void chooseDate() {
        mDialog = new CustomerDatePickerDialog(activity,
                new OnStartDateSetListener(),
                startYear, startMonth-1, startDay);

        mDialog.setTitle("请选择时间");
        mDialog.setIcon(R.drawable.calendar);
        mDialog.show();

        if(statType == 1) {
            DatePicker dp = findDatePicker((ViewGroup) mDialog.getWindow().getDecorView());
            int SDK_INT = 0; // 当前API版本

            try {
                // If parsing fails, SDK_INT stays 0, which takes the pre-HONEYCOMB branch.
                SDK_INT = Integer.valueOf(Build.VERSION.SDK);
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            if (dp != null) {
                // API levels from HONEYCOMB through ICE_CREAM_SANDWICH match neither branch and
                // keep the day column.
                if (SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    //2.3之前，日的字符串为day
                    ((ViewGroup) dp.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                } else if (SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    //4.0，日的字符串为空字符串
                    ViewGroup a4_ViswGroup = ((ViewGroup) ((ViewGroup) dp.getChildAt(0)).getChildAt(0));
                    a4_ViswGroup.getChildAt(2).setVisibility(View.GONE);    //取出[日]控件并隐藏
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first DatePicker in child order, or null when the group
     * is null or holds none.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }


    /**
     * Turns the picker's 0-based month back into a 1-based one, relabels the date for the current
     * mode, then recomputes the window and refreshes.
     */
    class OnStartDateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            startYear = year;
            startMonth = month + 1;
            startDay = dayOfMonth;

            if(statType == 0) {
                tv_coupon_day.setText(startYear + "年" + startMonth + "月" + startDay + "日");
            } else if(statType == 1){
                tv_coupon_day.setText(startYear + "年" + startMonth + "月");
            }

            countCoupon();
        }
    }


    /**
     * A date dialog whose title follows the wheels, showing the full date in day mode and only the
     * year and month in month mode.
     */
    private class CustomerDatePickerDialog extends DatePickerDialog {
        public CustomerDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            super.onDateChanged(view, year, monthOfYear, dayOfMonth);
            // mDialog is null until chooseDate assigns the new dialog, so early calls leave the
            // title alone.
            if (mDialog != null) {
                if(statType == 0) {
                    mDialog.setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
                } else if(statType == 1){
                    mDialog.setTitle(year + "年" + (monthOfYear + 1) + "月");
                }
            }
        }
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_coupon_day:
                chooseDate();
                break;
            case R.id.ll_no_network:
                if(BusinessConfig.getParkID() != -1) {
                    listViewCount.startRefresh();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void refreshData(){
        super.refreshData();
        // Also re-reads the mode from the checked button and re-reads the park.
        initData();
    }

    /**
     * A pull-down reloads from offset 0; load-more uses the current list size as the offset, so
     * the next page follows the rows already shown. A ParseException is logged and nothing is
     * loaded.
     */
    private class CouponXListViewListener implements XListView.IXListViewListener {

        // 下拉刷新事件
        @Override
        public void onRefresh() {
            try {
                queryCouponList(0, 0);
            } catch (ParseException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }

        // 上拉加载更多事件
        @Override
        public void onLoadMore() {
            try {
                queryCouponList(couponStatList.size(), 0);
            } catch (ParseException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }

    }

}
