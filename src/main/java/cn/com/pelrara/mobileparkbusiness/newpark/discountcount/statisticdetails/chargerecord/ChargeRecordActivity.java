/*
 * Shows a paged list of charge records (DiscountBill) for the configured park and business,
 * filtered by a date period and a record type chosen from two drop-down tabs. handleIntent takes
 * the incoming type and period, initView builds the tabs, menus and list, and each onResume runs
 * initData, which loads the types and asks for the first page. initParams builds each request from
 * shared inherited fields (startTime, endTime, offset, rows, sort) plus recordType, which the
 * filter callbacks and paging change. The base presenter is told whether a request starts a fresh
 * query (type 1) or appends a page (type 2), and results come back through setItems and then
 * dataNotify.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.customview.DropDownLayout;
import cn.com.pelrara.mobileparkbusiness.customview.MenuLayout;
import cn.com.pelrara.mobileparkbusiness.dropmenu.TabEntity;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.CountPeriodFragment;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.TypeFragment;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.OnSetCouponTypeListener;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.onSetTimeListener;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.CommonTabLayout;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener.OnTabSelectListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseListStatisticsFragmentActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticPresenterImpl;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeRecordActivity extends BaseListStatisticsFragmentActivity implements BaseStatisticView<DiscountBill>, onSetTimeListener, OnSetCouponTypeListener {


    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    @BindView(R.id.xlv)
    XListView xlv;
    @BindView(R.id.menuLayout)
    MenuLayout menuLayout;
    @BindView(R.id.dropdown)
    DropDownLayout dropDownLayout;
    @BindView(R.id.rl_data_error)
    RelativeLayout mRlDataError;
    @BindView(R.id.rl_network_error)
    RelativeLayout mRlNetworkError;
    @BindView(R.id.tv_data_error)
    TextView mTvDataError;
    @BindView(R.id.ll_refresh)
    LinearLayout mLlRefresh;

    private ChargeRecordAdapter adapter;
    private ChargeRecordPresenter mChargeRecordPresenter;
    private String dateTitle;
    private TypeFragment typeFragment;
    /**
     * -1 means no type was passed or chosen; it is sent as prepayType "-1".
     */
    private int recordType=-1;
    @NonNull
    private List<DiscountBill> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initTabs() {
        //初始化tab
        mTitles = new String[]{"统计周期", "所有类型"};
        mIconUnselectIds = new int[]{R.drawable.tobottom, R.drawable.tobottom};
        mIconSelectIds = new int[]{R.drawable.totop, R.drawable.totop};
    }

    @NonNull
    @Override
    protected Class getClazz() {
        return DiscountBill.class;
    }

    @Nullable
    @Override
    protected String getUrl() {
        // The endpoint is built from the configured server base URL on each call.
        return SysConfig.getServerURL() + "/app/businesscharge/getdiscountbilllist";
    }

    @Override
    public void setDataExceptionMsg() {
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

    /**
     * 设置类型名称list
     *
     * @param typeWay
     */
    @Override
    public void setTypes(List<String> typeWay) {
        // typeFragment is assigned only in initView, so this must not run before initView.
        typeFragment.setStrs(typeWay);
    }

    @Override
    public void setRecordsTypes(List<RecordType> recordsTypes) {
        this.recordTypes = recordsTypes;
    }

    /**
     * 获取type
     */
    @Override
    protected void getType() {
        //清空
        if (recordTypes != null) {
            recordTypes.clear();
        }
        //通过参数来判断获取方式（本地或网络）
        Map<String, String> params = new HashMap<>();
        params.put("getStatisticTypeWay", "local");
        recordTypes = mChargeRecordPresenter.getTypeList(params);
        mChargeRecordPresenter.castBeanList2StringList(recordTypes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the list restarts from the first page each
        // time.
        initData();
    }

    /**
     * 设置开始时间
     */
    public void setStartBillTime(String startBillTime) {
        this.startTime = startBillTime;
    }

    /**
     * 设置结束时间
     */
    public void setEndBillTime(String endBillTime) {
        this.endTime = endBillTime;
    }

    @Nullable
    @Override
    protected Map<String, String> initParams() {
        // Returns null only when both bounds are null; with one bound set, the map is still built
        // and carries a null value. The inherited params map is reused, so each call overwrites
        // the previous values.
        if (startTime == null && endTime == null) {
            return null;
        }
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("businessID", BusinessConfig.getBusinessID() + "");
        params.put("prepayType", "" + recordType);
        params.put("startBillTime", startTime);
        params.put("endBillTime", endTime);
        params.put("sortColName", sortColName);
        params.put("order", order);
        params.put("offset", offset + "");
        params.put("rows", rows + "");
        return params;
    }

    /**
     * Puts paging back at offset 0 with a page size of PAGENUM, and marks the query as fresh (type
     * 1, refresh count 0) before fetching.
     */
    private void initData() {
        initType(isInitView);
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();

    }


    @Override
    protected void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        progressDialog.setMessage("正在查询中...");
        imgOperate.setVisibility(View.GONE);
        tvPageTitle.setText("充值记录");
        initTab();
        // Any recordType other than the money or time constants, including the default -1, gives
        // the type tab the title "所有类型".
        if (recordType == Constant.RECORD_TYPE_BY_MONEY) {
            mTitles[1] = "金额";
        } else if (recordType == Constant.RECORD_TYPE_BY_TIME) {
            mTitles[1] = "时长";
        } else {
            mTitles[1] = "所有类型";

        }
        fragments = new ArrayList<>();
        fragments.add(new CountPeriodFragment());
        typeFragment = new TypeFragment();
        fragments.add(typeFragment);
        menuLayout.setFragmentManager(getSupportFragmentManager());
        // The fragment order must match the tab positions, because a tab's position is also the
        // menu index passed to showMenuAt.
        menuLayout.bindFragments(fragments);
        updateTabData();
        // -1 matches neither tab position 0 nor 1.
        tabs.updateTabSelection(-1);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dropDownLayout.showMenuAt(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the selected tab again toggles its menu: it closes and clears the
                // selection when the menu is shown, and reopens it otherwise.
                if (menuLayout.isShow()) {
                    dropDownLayout.closeMenu();
                    tabs.updateTabSelection(-1);
                } else {
                    dropDownLayout.showMenuAt(position);
                }
            }
        });
        // The adapter wraps this same list instance, so setItems changes followed by dataNotify
        // update the display without setting a new adapter.
        adapter = new ChargeRecordAdapter(mContext, list);
        xlv.setXListViewListener(this);
        // Both pull gestures start off and are turned on only through setRefreshEnable and
        // setPullLoadEnable.
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(false);
        xlv.setAdapter(adapter);


    }


    private void initTab() {
        // mTitles must already be allocated by initTabs, and dateTitle comes from handleIntent.
        mTitles[0] = dateTitle;


    }

    @Override
    protected void initPresenter() {

        // The base presenter handles loading, refresh and paging; the charge presenter supplies
        // record types.
        mBasePresenter = new BaseStatisticPresenterImpl(this);
        mChargeRecordPresenter = new ChargeRecordPresenterImpl(this);
    }

    /**
     * 处理上个页面传过来的参数
     */
    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);

        Bundle extras = intent.getExtras();
        // With no extras, recordType, the times and dateTitle keep their current values.
        if (extras == null) {
            return;
        }
        // recordType falls back to -1 when "prepayType" is absent.
        recordType = extras.getInt("prepayType", -1);

        // Bundle.getString with a default exists only from API 12 (HONEYCOMB_MR1), so on older
        // devices the times are not read here. Otherwise a missing time defaults to the start or
        // end of the current day in "yyyy-MM-dd HH:mm:ss" form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            Date date = DateUtil.getCurDate();
            startTime = extras.getString("startTime", DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(date), "yyyy-MM-dd HH:mm:ss"));
            endTime = extras.getString("endTime", DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(date), "yyyy-MM-dd HH:mm:ss"));

        }

        dateTitle = DateUtil.showDateTitle(startTime, endTime);
    }

    private void updateTabData() {
        // Rebuilds every entry from mTitles so that changed titles appear on the tabs.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabs.setTabData(mTabEntities);
    }


    @Override
    public void setItems(@Nullable List<DiscountBill> billList) {
        // null clears the list, while a non-null list is appended (an empty one adds nothing), so
        // replacing the contents needs a null call first.
        if (billList == null) {
            list.clear();
        } else {
            list.addAll(billList);
        }
    }

    @Override
    public void startActivityTo() {


    }

    @Override
    public void dataNotify() {
        // Must follow setItems, or the list changes stay invisible.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showNetExceptionView(int visible) {
        mRlNetworkError.setVisibility(visible);
    }

    @Override
    protected void showDataExceptionView(int visible) {
        mRlDataError.setVisibility(visible);
    }


    @Override
    protected void showDataView(int visible) {
        xlv.setVisibility(visible);
    }

    @OnClick(R.id.ll_refresh)
    public void onClick() {
        // Re-sends the current query without resetting offset or query type, unlike initData and
        // onFilter.
        getRecordList();
    }




    @Override
    public void showPd() {
        progressDialog.show();
    }

    @Override
    public void hidePd() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(@Nullable String msg) {
        // null messages are ignored, not shown.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }


    /**
     * 设置时间
     */
    @Override
    public void setTime(String startTime, String endTime) {
        setStartBillTime(startTime);
        setEndBillTime(endTime);

    }


    /**
     * tab过滤点击监听器的实现
     *
     * @param position 对应不同的tab标示
     * @param text
     */
    @Override
    public void onFilter(int position, String text) {
        // Position 0 retitles the period tab and 1 the type tab; any other position only resets
        // and reloads. The title is written before updateTabData so the new label shows, and
        // paging restarts at offset 0 as a fresh query.
        dropDownLayout.closeMenu();
        switch (position) {
            case 0:
                mTitles[0] = text;

                break;
            case 1:
                mTitles[1] = text;
                break;
        }
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);

        getRecordList();
        updateTabData();
        tabs.updateTabSelection(-1);
    }

    @Override
    public void setCurType(int position) {
        // position is an index into recordTypes, so the type menu must list names in the same
        // order that getType produced them.
        recordType = recordTypes.get(position).getType();
    }

    @Override
    public void setRefreshTime(Date date) {
        xlv.setRefreshTime(date);
    }

    @Override
    public void setPullLoadEnable(boolean flag) {
        xlv.setPullLoadEnable(flag);
    }

    @Override
    public void setRefreshEnable(boolean flag) {
        xlv.setPullRefreshEnable(flag);
    }

    @Override
    public void stop() {
        xlv.stopLoadMore();
        xlv.stopRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        // The refresh counter goes up on each pull, for example from 0 to 1, while the request
        // restarts at offset 0.
        int refreshTime = mBasePresenter.getRefreshTimes();
        mBasePresenter.setRefreshTimes(++refreshTime);
        mBasePresenter.onRefresh(initParams());
    }

    /**
     * 上拉加载
     */

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held, for example 20 after one page of 20, so
        // the next page continues after them; query type 2 marks an append.
        offset = list.size();
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(2);
        mBasePresenter.onLoadMore(initParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mBasePresenter.onDestroy();
    }



    @Override
    protected int getContentViewId() {
        // The layout shared by the statistic screens; it supplies the ids bound above.
        return R.layout.activity_statistic_base;
    }

    @Override
    protected String getParseTag() {
        return "chargeRecordList";
    }
}
