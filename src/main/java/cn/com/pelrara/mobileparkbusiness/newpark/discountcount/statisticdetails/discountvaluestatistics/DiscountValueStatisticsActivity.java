/*
 * Shows a paged list of discount value statistics for the configured park and business, filtered
 * by a period and a coupon type picked from two drop-down tabs. handleIntent sets the period from
 * the launch extras, with the current day as the default, and turns it into the first tab's title;
 * initView then builds the tabs, the drop-down fragments and the list adapter. Every load
 * (onResume, onFilter, onRefresh, onLoadMore and the retry button) sets the inherited offset, rows
 * and query type and sends the map from initParams to the presenters. The presenters call back
 * into setItems, dataNotify, stop and the visibility methods. Tapping a nested item bundles its
 * discount ID, name and day and opens the records screen.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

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
import cn.com.pelrara.mobileparkbusiness.bo.DiscountRecord;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountValueStatRecord;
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
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.OnItemInItemClickListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord.DiscountValueRecordsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscountValueStatisticsActivity extends BaseListStatisticsFragmentActivity implements BaseStatisticView<DiscountValueStatRecord>, onSetTimeListener, OnSetCouponTypeListener, OnItemInItemClickListener
{
    private DiscountValueStatisticsPresenter mDiscountValueStatisticsPresenter;
    private DiscountValueStatisticsAdapter adapter;
    /**
     * Sent as the discountID query parameter; it stays -1 until setCurType copies a type value
     * from recordTypes.
     */
    private int discountID = -1;
    private TypeFragment typeFragment;
    /**
     * Rebuilt on each nested item click by onItemInItemClick and handed to the records screen by
     * startActivityTo.
     */
    private Bundle bundle;
    /**
     * Set by handleIntent from the period; initTab puts it in the first tab title, so handleIntent
     * must run before initView or that title stays null.
     */
    private String dateTitle;

    /**
     * Writes the inherited startTime that initParams sends; nothing reloads until onFilter runs.
     */
    public void setStartBillTime(String startTime)
    {
        this.startTime = startTime;
    }

    public void setEndBillTime(String endTime)
    {
        this.endTime = endTime;
    }

    @BindView(R.id.tv_page_title)
    TextView     mTvPageTitle;
    @BindView(R.id.img_operate)
    ImageView    mImgOperate;
    @BindView(R.id.tabs)
    CommonTabLayout mTabs;
    @BindView(R.id.xlv)
    XListView    mXlv;
    @BindView(R.id.menuLayout)
    MenuLayout   mMenuLayout;
    @BindView(R.id.dropdown)
    DropDownLayout mDropdown;
    @BindView(R.id.rl_data_error)
    RelativeLayout mRlDataError;
    @BindView(R.id.rl_network_error)
    RelativeLayout mRlNetworkError;
    @BindView(R.id.ll_refresh)
    LinearLayout mLlRefresh;
    @BindView(R.id.tv_data_error)
    TextView     mTvDataError;
    /**
     * The adapter's backing list: setItems changes this one instance in place, so the adapter sees
     * new rows once dataNotify runs.
     */
    @NonNull
    private List<DiscountValueStatRecord> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTabs()
    {
        // Index 0 is the period tab and index 1 the type tab, matching the order initView adds the
        // fragments and the cases in onFilter; the icon arrays are read at the same indexes in
        // updateTabData.
        mTitles = new String[]{"统计周期", "所有类型"};
        mIconUnselectIds = new int[]{
                R.drawable.tobottom, R.drawable.tobottom};
        mIconSelectIds = new int[]{
                R.drawable.totop, R.drawable.totop};
    }

    @NonNull
    @Override
    protected Class getClazz()
    {
        return DiscountValueStatRecord.class;
    }

    @Nullable
    @Override
    protected String getUrl()
    {
        return SysConfig.getServerURL() + "/app/businessstat/getstatissuediscountvaluelist";
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads the first page each time the activity resumes, including on return from the
        // records screen.
        initData();
    }

    @Override
    public void setRecordsTypes(List<RecordType> recordTypes)
    {
        this.recordTypes = recordTypes;
    }

    @Override
    protected void getType()
    {
        // The type-list request sends the park and business IDs and a paging window wide enough
        // to return every type row.
        Map<String, String> map = new HashMap<>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("businessID", "" + BusinessConfig.getBusinessID());
        map.put("offset", "0");
        map.put("rows", Integer.MAX_VALUE + "");
        mDiscountValueStatisticsPresenter.getTypeList(SysConfig.getServerURL() + "/app/businessInfo/getbusinessinfolist", "getCouponTypeList", map);
    }

    /**
     * Starts a fresh first-page query: offset 0, one page of Constant.PAGENUM rows, query type 1
     * and a refresh count of zero.
     */
    private void initData()
    {
        initType(isInitView);
        offset = 0;
        rows = Constant.PAGENUM;
        // Query type 1 is set for every first-page load; only onLoadMore sets 2.
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
    }

    @Override
    public void setTypes(List<String> list)
    {
        typeFragment.setStrs(list);
    }

    @Override
    protected void initView()
    {
        if (isSetStatusBar)
        {
            steepStatusBar();
        }
        progressDialog.setMessage("正在查询中...");
        mImgOperate.setVisibility(View.GONE);
        initTab();
        mTvPageTitle.setText("优惠券实际价值统计");
        fragments = new ArrayList<>();
        fragments.add(new CountPeriodFragment());
        typeFragment = new TypeFragment();
        fragments.add(typeFragment);
        mMenuLayout.setFragmentManager(getSupportFragmentManager());
        mMenuLayout.bindFragments(fragments);
        updateTabData();
        // Passing -1 leaves no tab highlighted until the user taps one.
        mTabs.updateTabSelection(-1);
        mTabs.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                mDropdown.showMenuAt(position);
            }

            @Override
            public void onTabReselect(int position)
            {
                // Tapping the same tab again toggles the drop-down: it closes the menu and clears
                // the highlight if the menu is open, and reopens it otherwise.
                if (mMenuLayout.isShow())
                {
                    mDropdown.closeMenu();
                    mTabs.updateTabSelection(-1);
                }
                else
                {
                    mDropdown.showMenuAt(position);
                }
            }
        });
        // Clicks on a nested item inside a row come back to onItemInItemClick.
        adapter = new DiscountValueStatisticsAdapter(mContext, list);
        adapter.setItemInItemClickListener(this);
        mXlv.setXListViewListener(this);
        // Both pull gestures start off; the presenter can turn them on through setRefreshEnable
        // and setPullLoadEnable.
        mXlv.setPullRefreshEnable(false);
        mXlv.setPullLoadEnable(false);
        mXlv.setAdapter(adapter);
    }

    private void initTab()
    {
        mTitles[0] = dateTitle;
    }

    @Override
    protected void initPresenter()
    {
        mBasePresenter = new BaseStatisticPresenterImpl(this);
        mDiscountValueStatisticsPresenter = new DiscountValueStatisticsPresenterImpl(this);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent)
    {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle == null)
        {
            return;
        }
        // Bundle.getString with a default value needs API 12 (HONEYCOMB_MR1), so below that level
        // the times are not read from the extras. The default range runs from the start to the end
        // of the current day, formatted "yyyy-MM-dd HH:mm:ss".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            Date curDate = DateUtil.getCurDate();
            startTime = bundle.getString("startTime",
                    DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(curDate), "yyyy-MM-dd HH:mm:ss"));
            endTime = bundle.getString("endTime",
                    DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(curDate), "yyyy-MM-dd HH:mm:ss"));
        }
        dateTitle = DateUtil.showDateTitle(startTime, endTime);
    }

    private void updateTabData()
    {
        // Clears the list first so that each call after a filter replaces the tabs instead of
        // adding to them.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabs.setTabData(mTabEntities);
    }

    @Nullable
    @Override
    protected Map<String, String> initParams()
    {
        // Returns null only when both times are unset; if just one is set, the other is put into
        // the map as null.
        if (startTime == null && endTime == null)
        {
            return null;
        }
        // The inherited params map is reused, and every key is written on each call, so the latest
        // offset, rows, period and type always go out.
        params.put("parkID", "" + BusinessConfig.getParkID());
        params.put("businessID", "" + BusinessConfig.getBusinessID());
        params.put("discountID", "" + discountID);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("offset", "" + offset);
        params.put("rows", "" + rows);
        return params;
    }

    @Override
    public void setRefreshTime(Date date)
    {
        mXlv.setRefreshTime(date);
    }

    @Override
    public void setPullLoadEnable(boolean enable)
    {
        mXlv.setPullLoadEnable(enable);
    }

    @Override
    public void setRefreshEnable(boolean enable)
    {
        mXlv.setPullRefreshEnable(enable);
    }

    @Override
    public void stop()
    {
        mXlv.stopLoadMore();
        mXlv.stopRefresh();
    }

    @Override
    public void onRefresh()
    {
        // Reloads the first page like initData, but adds one to the refresh count instead of
        // resetting it to zero.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        int refreshTimes = mBasePresenter.getRefreshTimes();
        mBasePresenter.setRefreshTimes(refreshTimes + 1);
        mBasePresenter.onRefresh(initParams());
    }

    @Override
    public void onLoadMore()
    {
        // The next page starts after the rows already held: with 20 rows in the list, offset is 20
        // and rows is Constant.PAGENUM.
        offset = list.size();
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(2);
        mBasePresenter.onLoadMore(initParams());
    }

    @Override
    public void setCurType(int index)
    {
        // index points into the list that setRecordsTypes stored; the chosen type becomes
        // discountID for the next query.
        discountID = recordTypes.get(index).getType();
    }

    @Override
    public void setTime(String startTime, String endTime)
    {
        // Only stores the period chosen in the period fragment; the query runs later in onFilter.
        setStartBillTime(startTime);
        setEndBillTime(endTime);
    }

    @Override
    public void onFilter(int position, String title)
    {
        // The menu closes first. The chosen title is then written to its tab, the first page is
        // reloaded with the new filters, and the tabs are redrawn with no selection.
        mDropdown.closeMenu();
        switch (position)
        {
            case 0:
                mTitles[0] = title;
                break;
            case 1:
                mTitles[1] = title;
                break;
            default:
                break;
        }
        LogUtil.i(TAG, startTime);
        LogUtil.i(TAG, endTime);
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
        updateTabData();
        mTabs.updateTabSelection(-1);

    }

    @Override
    public void setItems(@Nullable List<DiscountValueStatRecord> list)
    {
        // A null list clears the rows, and a non-null list is appended. A first-page result
        // replaces the old rows only if a null call comes before it.
        if (list == null)
        {
            this.list.clear();
            return;
        }
        this.list.addAll(list);
    }

    @Override
    public void startActivityTo()
    {
        Intent intent = new Intent(mContext, DiscountValueRecordsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void dataNotify()
    {
        // A separate call from setItems: rows added there do not show until this runs.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void showNetExceptionView(int visibility)
    {
        mRlNetworkError.setVisibility(visibility);
    }

    @Override
    protected void showDataExceptionView(int visibility)
    {
        mRlDataError.setVisibility(visibility);
    }

    @Override
    protected void showDataView(int visibility)
    {
        mXlv.setVisibility(visibility);
    }

    @OnClick(R.id.ll_refresh)
    public void onClick()
    {
        // The retry button reuses the current offset, rows and query type instead of going back to
        // the first page.
        getRecordList();
    }

    @Override
    public void showPd()
    {
        progressDialog.show();
    }

    @Override
    public void hidePd()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(@Nullable String message)
    {
        if (message != null)
        {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin()
    {
        startActivityToLogin(this);
    }

    @Override
    public void onItemInItemClick(@NonNull DiscountRecord discountRecord, String dateTitle)
    {
        LogUtil.i(TAG, "discountRecord:" + discountRecord.toString() + "  dateTitle:" + dateTitle);
        bundle = new Bundle();
        bundle.putInt("discountID", discountRecord.getDiscountID());
        bundle.putString("discountName", discountRecord.getDiscountName());
        // The tapped day is parsed, moved to the end of that day and written back as "yyyy-MM-dd",
        // so any time part is dropped.
        bundle.putString("date", DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(DateUtil.strToDate(dateTitle)), "yyyy-MM-dd"));
        startActivityTo();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The base presenter is released after the activity's own teardown.
        mBasePresenter.onDestroy();
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_statistic_base;
    }

    @Override
    public void setDataExceptionMsg()
    {
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

    @Override
    protected String getParseTag()
    {
        return "statIssueDiscountValueList";
    }
}
