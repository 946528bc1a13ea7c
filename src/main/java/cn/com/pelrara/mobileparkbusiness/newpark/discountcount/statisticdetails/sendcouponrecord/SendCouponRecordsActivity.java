/*
 * Shows a business's coupon issue records, filtered by a date range and a coupon type picked from
 * two drop-down tabs. handleIntent seeds the discount id, the day range and the tab titles from
 * the launch extras. Every onResume resets paging and requests page one through
 * BaseStatisticPresenterImpl, while SendCouponRecordsPresenterImpl fetches the type menu. The
 * presenters call back into setItems, setRecordsTypes, setTypes and dataNotify. Filters,
 * pull-to-refresh and load-more all rebuild the query from the shared fields startTime, endTime,
 * discountID, offset and rows.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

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
import cn.com.pelrara.mobileparkbusiness.bo.PlateEleDiscount;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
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

/**
 * 发券记录页面
 */

public class SendCouponRecordsActivity extends BaseListStatisticsFragmentActivity implements BaseStatisticView<PlateEleDiscount>, onSetTimeListener, OnSetCouponTypeListener {

    private String dateTitle;// 标题栏显示日期
    /**
     * -1 selects all types; it matches the id of the leading '全部' entry in the type list.
     */
    private int discountID = -1;
    private String discountName;// 类型名称
    private SendCouponRecordsAdapter adapter;

    /**
     * Backing list shared with the adapter. setItems appends to it, dataNotify redraws it, and its
     * size becomes the next load-more offset.
     */
    @NonNull
    private List<PlateEleDiscount> list = new ArrayList<>();
    @BindView(R.id.dropdown)
    DropDownLayout mDropdown;
    @BindView(R.id.tabs)
    CommonTabLayout mTabs;
    @BindView(R.id.menuLayout)
    MenuLayout mMenuLayout;
    @BindView(R.id.xlv)
    XListView mXlv;
    @BindView(R.id.rl_data_error)
    RelativeLayout mRlDataError;
    @BindView(R.id.ll_refresh)
    LinearLayout mLlRefresh;
    @BindView(R.id.rl_network_error)
    RelativeLayout mRlNetworkError;
    @BindView(R.id.tv_data_error)
    TextView mTvDataError;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;

    /**
     * Kept as a field so setTypes can hand the type names to the second drop-down page.
     */
    private TypeFragment typeFragment;

    private SendCouponRecordsPresenter mSendCouponRecordsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTabs() {
        // Placeholder titles; initTab replaces both entries with dateTitle and discountName when
        // the view is set up.
        mTitles = new String[]{"统计周期", "所有类型"};
        // Each tab shows a down arrow when unselected and an up arrow when selected; these arrays
        // are indexed in step with mTitles.
        mIconUnselectIds = new int[]{R.drawable.tobottom, R.drawable.tobottom};
        mIconSelectIds = new int[]{R.drawable.totop, R.drawable.totop};
    }

    @NonNull
    @Override
    protected Class getClazz() {
        return PlateEleDiscount.class;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistic_base;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on creation, so the list is reloaded from
        // page one each time.
        initData();
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    protected String getParseTag() {
        return "issueDiscountRecordList";
    }

    private void initData() {
        initType(isInitView);
        // Restarts paging at offset 0 with one page of Constant.PAGENUM rows. Query type 1 is the
        // same value onRefresh and onFilter set, while onLoadMore uses 2.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setRefreshTimes(0);
        mBasePresenter.setQueryType(1);
        getRecordList();
    }

    @Override
    protected void getType() {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", BusinessConfig.getParkID() + "");
        map.put("businessID", BusinessConfig.getBusinessID() + "");
        // Paging window wide enough to return every type row.
        map.put("offset", "0");
        map.put("rows", Integer.MAX_VALUE + "");
        // The parse tag "getCouponTypeList" must be the key the type model checks and the
        // presenter reads, or no types are reported.
        mSendCouponRecordsPresenter.getTypeList(SysConfig.getServerURL() + "/app/businessInfo/getbusinessinfolist", "getCouponTypeList", map);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, discountID stays -1 and no date range or type name is set here.
        if (bundle == null) {
            return;
        }
        discountID = bundle.getInt("discountID", -1);
        // The defaulting Bundle.getString(key, default) overload exists only from API 12
        // (HONEYCOMB_MR1); below that level, the dates and type name are left unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            // A missing date defaults to today. The chosen day then expands to its start and end
            // as "yyyy-MM-dd HH:mm:ss" strings for the query.
            dateTitle = bundle.getString("date", DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(DateUtil.getCurDate()), "yyyy-MM-dd"));
            startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(DateUtil.strToDate(dateTitle)), "yyyy-MM-dd HH:mm:ss");
            endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(DateUtil.strToDate(dateTitle)), "yyyy-MM-dd HH:mm:ss");
            discountName = bundle.getString("discountName", "全部");
            dateTitle = DateUtil.showDateTitle(startTime, endTime);// 标题显示开始和结束日期
        }
    }

    private void initTab() {
        mTitles[0] = dateTitle;
        mTitles[1] = discountName;
    }

    @Override
    public void setRecordsTypes(List<RecordType> recordTypes) {
        // Stored for setCurType, which maps a menu position to a discount id; element 0 is the
        // '全部' entry.
        this.recordTypes = recordTypes;
    }

    @Nullable
    @Override
    protected String getUrl() {
        return SysConfig.getServerURL() + "/app/discount/getissuediscountrecordlist";
    }


    @Override
    protected void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        progressDialog.setMessage("正在查询中...");
        imgOperate.setVisibility(View.GONE);
        initTab();
        mTvPageTitle.setText("发券记录");

        // Page order must match tab order, because onTabSelect opens the page at the tab's
        // position: index 0 is the period picker and index 1 the type picker.
        fragments = new ArrayList<>();
        fragments.add(new CountPeriodFragment());
        typeFragment = new TypeFragment();
        fragments.add(typeFragment);
        mMenuLayout.setFragmentManager(getSupportFragmentManager());
        mMenuLayout.bindFragments(fragments);
        updateTabData();
        // -1 leaves no tab highlighted, so both arrows start closed.
        mTabs.updateTabSelection(-1);
        mTabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mDropdown.showMenuAt(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the open tab again closes the menu and clears the highlight; otherwise
                // the tab's page is reopened.
                if (mMenuLayout.isShow()) {
                    mDropdown.closeMenu();
                    mTabs.updateTabSelection(-1);
                } else {
                    mDropdown.showMenuAt(position);
                }
            }
        });
        adapter = new SendCouponRecordsAdapter(mContext, list);
        mXlv.setXListViewListener(this);
        // Pull-to-refresh and load-more start disabled and are turned on only through
        // setRefreshEnable and setPullLoadEnable.
        mXlv.setPullRefreshEnable(false);
        mXlv.setPullLoadEnable(false);
        mXlv.setAdapter(adapter);
    }

    @Override
    protected void initPresenter() {
        // In this activity, the base presenter loads and pages the records, and the second
        // presenter only fetches the type menu.
        mBasePresenter = new BaseStatisticPresenterImpl(this);
        mSendCouponRecordsPresenter = new SendCouponRecordsPresenterImpl(this);
    }

    private void updateTabData() {
        // Clears first so the rebuild after each filter does not duplicate tabs.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabs.setTabData(mTabEntities);
    }

    @Nullable
    @Override
    protected Map<String, String> initParams() {
        // With no date range, null is returned and there is nothing to query. If only one bound is
        // set, the other is still written as it stands.
        if (startTime == null && endTime == null) {
            return null;
        }
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("businessID", BusinessConfig.getBusinessID() + "");
        // -1 is the '全部' choice, covering all types.
        params.put("discountID", discountID + "");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("sortColName", sortColName);
        params.put("order", order);
        // offset and rows come from the last paging reset: 0 for a new query, list.size() for
        // load-more.
        params.put("offset", offset + "");
        params.put("rows", rows + "");
        return params;
    }

    @Override
    public void setCurType(int position) {
        // position indexes recordTypes, whose element 0 is '全部' with id -1, so position 0 clears
        // the type filter.
        discountID = recordTypes.get(position).getType();
    }

    @Override
    public void setTime(String startTime, String endTime) {
        // Only stores the range; no request is made here.
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public void onFilter(int position, String title) {
        mDropdown.closeMenu();
        switch (position) {
            case 0:// 日期
                mTitles[0] = title;
                break;
            case 1:// 类型
                mTitles[1] = title;
                break;
            default:
                break;
        }
        LogUtil.i(TAG, startTime);
        LogUtil.i(TAG, endTime);
        // Any filter change discards paging and reloads page one. The tab titles are rebuilt
        // afterwards so the chosen label shows.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
        updateTabData();
        mTabs.updateTabSelection(-1);
    }

    @Override
    public void setItems(@Nullable List<PlateEleDiscount> list) {
        // null clears the rows; any other list is appended after the current rows, which is how
        // load-more pages accumulate. The adapter is only told through dataNotify.
        if (list == null) {
            this.list.clear();
            return;
        }
        this.list.addAll(list);
    }

    @OnClick(R.id.ll_refresh)
    public void onClick() {
        // Repeats the record request with the current filters and paging.
        getRecordList();
    }

    @Override
    public void startActivityTo() {

    }

    @Override
    public void dataNotify() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataExceptionMsg() {
        // Shows the shared no-data string in the data error view.
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

    @Override
    public void setTypes(List<String> types) {
        typeFragment.setStrs(types);
    }

    /**
     * These three hooks each take a View visibility constant and apply it to one content state:
     * network error, data error or list.
     */
    @Override
    protected void showNetExceptionView(int visibility) {
        mRlNetworkError.setVisibility(visibility);
    }

    @Override
    protected void showDataExceptionView(int visibility) {
        mRlDataError.setVisibility(visibility);
    }

    @Override
    protected void showDataView(int visibility) {
        mXlv.setVisibility(visibility);
    }


    @Override
    public void setRefreshTime(Date date) {
        mXlv.setRefreshTime(date);
    }

    @Override
    public void setPullLoadEnable(boolean enable) {
        mXlv.setPullLoadEnable(enable);
    }

    @Override
    public void setRefreshEnable(boolean enable) {
        mXlv.setPullRefreshEnable(enable);
    }

    @Override
    public void stop() {
        // Stops both the load-more and the refresh animation, whichever was running.
        mXlv.stopLoadMore();
        mXlv.stopRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at offset 0 and bumps the presenter's refresh count, which initData
        // and onFilter reset to 0.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        int refreshTimes = mBasePresenter.getRefreshTimes();
        mBasePresenter.setRefreshTimes(refreshTimes + 1);
        mBasePresenter.onRefresh(initParams());
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the rows already held. For example, if Constant.PAGENUM is 10
        // and 20 rows are shown, the request asks for offset 20, rows 10.
        offset = list.size();
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(2);
        mBasePresenter.onLoadMore(initParams());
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
        // A null message shows no toast.
        if (msg != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        // Opens the login screen when the server requires the user to log in again.
        startActivityToLogin(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBasePresenter.onDestroy();
    }
}
