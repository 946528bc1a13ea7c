/*
 * Shows a paged list of coupon purchase bills for the current park and business, filtered by a
 * time period and a coupon type chosen from a two-tab drop-down menu. Intent extras set the
 * starting discount ID and day range, and initView builds the tabs, the menu fragments and the
 * list adapter. Every onResume resets paging and fetches the first page through the base
 * presenter, while the second presenter loads the coupon types that setCurType later turns into
 * discountID. Refresh, load-more and filter changes all rebuild the same request map in
 * initParams. Results reach the screen through setItems and dataNotify, which fill the shared list
 * the adapter displays.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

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

public class PurchaseCouponRecordsActivity extends BaseListStatisticsFragmentActivity implements BaseStatisticView<DiscountBill>, onSetTimeListener, OnSetCouponTypeListener
{
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.img_operate)
    ImageView mImgOperate;
    @BindView(R.id.tabs)
    CommonTabLayout mTabs;
    @BindView(R.id.xlv)
    XListView mXlv;
    @BindView(R.id.menuLayout)
    MenuLayout mMenuLayout;
    @BindView(R.id.dropdown)
    DropDownLayout mDropdown;
    @BindView(R.id.rl_data_error)
    RelativeLayout mRlDataError;
    @BindView(R.id.ll_refresh)
    LinearLayout mLlRefresh;
    @BindView(R.id.rl_network_error)
    RelativeLayout mRlNetworkError;
    @BindView(R.id.tv_data_error)
    TextView mTvDataError;

    private TypeFragment typeFragment;
    private PurchaseCouponRecordsAdapter adapter;
    private PurchaseCouponRecordsPresenter mPurchaseCouponRecordsPresenter;

    private String dateTitle;

    /**
     * -1 is kept when the intent carries no discountID, and it is still sent as the discountID
     * request parameter.
     */
    private int discountID = -1;
    private String discountName;


    /**
     * Backing list given to the adapter; it is only appended to or cleared in place and never
     * replaced, so the adapter always sees the same instance.
     */
    @NonNull
    private List<DiscountBill> list = new ArrayList<>();

    public void setStartBillTime(String startBillTime)
    {
        this.startTime = startBillTime;
    }
    public void setEndBillTime(String endBillTime)
    {
        this.endTime = endBillTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initTabs()
    {

        // Index 0 is the period tab and index 1 the coupon-type tab; initTab later overwrites both
        // titles with values taken from the intent.
        mTitles = new String[]{"统计周期", "所有类型"};

        // The icon arrays are read in parallel with mTitles in updateTabData, so all three arrays
        // need the same length.
        mIconUnselectIds = new int[]{
                R.drawable.tobottom, R.drawable.tobottom
        };

        mIconSelectIds = new int[]{
                R.drawable.totop, R.drawable.totop
        };
    }

    @NonNull
    @Override
    protected Class getClazz()
    {
        return DiscountBill.class;
    }

    @Override
    public void setDataExceptionMsg()
    {
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

    @Override
    protected void getType()
    {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", BusinessConfig.getParkID() + "");
        map.put("businessID", BusinessConfig.getBusinessID() + "");
        map.put("offset", 0 + "");
        // Integer.MAX_VALUE rows at offset 0 asks for every type in one response instead of a
        // single page.
        map.put("rows", Integer.MAX_VALUE + "");
        mPurchaseCouponRecordsPresenter.getTypeList(SysConfig.getServerURL() + "/app/businessInfo/getbusinessinfolist", "getCouponTypeList", map);
    }

    @Override
    public void setRecordsTypes(List<RecordType> types)
    {
        this.recordTypes = types;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs each time the activity returns to the foreground, so the list is reloaded from the
        // first page every time, not only at creation.
        initData();
    }

    private void initData()
    {
        initType(isInitView);
        // Offset 0, query type 1 and a zero refresh count mark a fresh first-page query, the same
        // reset that onFilter performs.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
    }

    @Override
    public void setTypes(List<String> strings)
    {
        typeFragment.setStrs(strings);
    }

    @Override
    protected void initView()
    {

        if (isSetStatusBar){
            steepStatusBar();
        }

        progressDialog.setMessage("正在查询中...");
        mImgOperate.setVisibility(View.GONE);
        // Reads dateTitle and discountName, so handleIntent must have set them before initView
        // runs.
        initTab();
        mTvPageTitle.setText("购券记录");
        fragments = new ArrayList<>();
        fragments.add(new CountPeriodFragment());
        typeFragment = new TypeFragment();
        fragments.add(typeFragment);
        mMenuLayout.setFragmentManager(getSupportFragmentManager());
        mMenuLayout.bindFragments(fragments);
        updateTabData();
        // -1 leaves no tab highlighted while the menu is closed.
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
                // Reselecting a tab toggles the menu: an open menu closes and loses its highlight,
                // and a closed one opens at that tab.
                if (mMenuLayout.isShow())
                {
                    mDropdown.closeMenu();
                    mTabs.updateTabSelection(-1);
                } else
                {
                    mDropdown.showMenuAt(position);
                }
            }
        });
        adapter = new PurchaseCouponRecordsAdapter(mContext, list);
        mXlv.setXListViewListener(this);
        // Pull-refresh and load-more start disabled; the presenter turns them on through
        // setRefreshEnable and setPullLoadEnable.
        mXlv.setPullRefreshEnable(false);
        mXlv.setPullLoadEnable(false);
        mXlv.setAdapter(adapter);
    }

    @Override
    protected void initPresenter()
    {
        // The base presenter runs the bill list queries, and the purchase presenter fetches the
        // coupon types.
        mBasePresenter = new BaseStatisticPresenterImpl(this);
        mPurchaseCouponRecordsPresenter = new PurchaseCouponRecordsPresenterImpl(this);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        Bundle bundle =intent.getExtras();
        if (bundle == null)
            return;
        discountID = bundle.getInt("discountID", -1);
        // Bundle.getString with a default value exists only from API 12, so on older versions the
        // dates and the name stay unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            // Without a "date" extra the day defaults to today, formatted as yyyy-MM-dd.
            dateTitle = bundle.getString("date", DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(DateUtil.getCurDate()), "yyyy-MM-dd"));
            // The chosen day is widened to its start and end timestamps, which initParams sends as
            // startBillTime and endBillTime.
            startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(DateUtil.strToDate(dateTitle)), "yyyy-MM-dd HH:mm:ss");
            endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(DateUtil.strToDate(dateTitle)), "yyyy-MM-dd HH:mm:ss");
            discountName = bundle.getString("discountName", "全部");
            // dateTitle is then replaced by a display title built from that range, which becomes
            // the period tab title.
            dateTitle = DateUtil.showDateTitle(startTime, endTime);
        }
    }

    @Override
    public void startActivityTo()
    {

    }

    private void initTab()
    {
        mTitles[0] = dateTitle;
        mTitles[1] = discountName;
    }

    @Nullable
    @Override
    protected String getUrl()
    {
        return SysConfig.getServerURL() + "/app/discountsale/getdiscountbilllist";
    }

    @Override
    protected String getParseTag()
    {
        return "discountBillList";
    }

    private void updateTabData()
    {
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }
        mTabs.setTabData(mTabEntities);
    }

    @Nullable
    @Override
    protected Map<String, String> initParams()
    {
        // Returns null only when both bounds are missing; if just one is set, the request still
        // goes out with the other one null.
        if (startTime == null && endTime == null)
        {
            return null;
        }
        // params is a shared map whose keys are overwritten on each call, so it always holds the
        // latest offset, rows, times and discountID.
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("businessID", BusinessConfig.getBusinessID() + "");
        params.put("discountID", discountID + "");
        params.put("startBillTime", startTime);
        params.put("endBillTime", endTime);
        params.put("sortColName", sortColName);
        params.put("order", order);
        params.put("offset", offset + "");
        params.put("rows", rows + "");
        return params;
    }

    @Override
    public void setRefreshTime(Date refreshTime)
    {
        mXlv.setRefreshTime(refreshTime);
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
        // A refresh starts again at offset 0 and raises the presenter's refresh counter by one;
        // initData and onFilter reset that counter to zero.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        int curRefreshTimes = mBasePresenter.getRefreshTimes();
        curRefreshTimes++;
        mBasePresenter.setRefreshTimes(curRefreshTimes);
        mBasePresenter.onRefresh(initParams());
    }
    @Override
    public void onLoadMore()
    {
        // Load-more continues from the rows already held: with 20 bills loaded, the next request
        // uses offset 20, PAGENUM rows and query type 2.
        offset = list.size();
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(2);
        mBasePresenter.onLoadMore(initParams());
    }
    @Override
    public void setCurType(int type)
    {
        // type is an index into recordTypes, so setRecordsTypes must have filled that list first;
        // the chosen entry's type value becomes the discountID filter.
        discountID = recordTypes.get(type).getType();
    }
    @Override
    public void setTime(String starTime, String endTime)
    {
        // Only stores the range; nothing is fetched here.
        setStartBillTime(starTime);
        setEndBillTime(endTime);
    }
    @Override
    public void onFilter(int type, String title)
    {
        mDropdown.closeMenu();
        // Type 0 renames the period tab and type 1 the type tab; any other value leaves both
        // titles unchanged.
        switch (type)
        {
            case 0:
                mTitles[0] = title;
                break;
            case 1:
                mTitles[1] = title;
                break;
        }
        LogUtil.i(TAG, startTime);
        LogUtil.i(TAG, endTime);
        // Resets paging as initData does and fetches the records, then rebuilds the tabs so the
        // new title shows and clears the highlight.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
        updateTabData();
        mTabs.updateTabSelection(-1);
    }
    @Override
    public void setItems(@Nullable List<DiscountBill> list)
    {
        // Null empties the list; otherwise the new rows are appended to those already held, so
        // load-more pages build up, and dataNotify must follow for the adapter to redraw.
        if (list == null)
        {
            this.list.clear();
            return;
        }
        this.list.addAll(list);
    }
    @Override
    public void dataNotify()
    {
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void showNetExceptionView(int visible)
    {
        mRlNetworkError.setVisibility(visible);
    }
    @Override
    protected void showDataExceptionView(int visible)
    {
        mRlDataError.setVisibility(visible);
    }

    @Override
    protected void showDataView(int visible) {
        mXlv.setVisibility(visible);
    }

    @OnClick(R.id.ll_refresh)
    public void onClick()
    {
        // Retries the query after an error, using whatever paging state is current.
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
    public void showToast(@Nullable String error)
    {
        if (error != null)
        {
            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin()
    {
        startActivityToLogin(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        mBasePresenter.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistic_base;
    }
}
