/*
 * Shows a day-by-day list of issued coupon counts for the current park and business. The list is
 * filtered by a date period and a coupon type, each chosen from one of two drop-down tabs.
 * handleIntent supplies the period, which defaults to today, and initView builds the tabs, the
 * drop-down fragments and the list adapter. Each onResume resets paging and queries the first page
 * again. Paging state (offset, rows, query type, refresh count) is shared with the inherited
 * presenter: refresh and filter restart at offset 0, while load-more continues from the current
 * list size. Tapping a coupon line inside a day row opens the record screen with that coupon's id,
 * name and date.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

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
import cn.com.pelrara.mobileparkbusiness.bo.DiscountStatRecord;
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
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord.SendCouponRecordsActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendCouponStatisticsActivity extends
        BaseListStatisticsFragmentActivity implements BaseStatisticView<DiscountStatRecord>,
        onSetTimeListener, OnSetCouponTypeListener,OnItemInItemClickListener{

    @BindView(R.id.tv_page_title)
    TextView                          mTvPageTitle;
    @BindView(R.id.img_operate)
    ImageView                         mImgOperate;
    @BindView(R.id.tabs)
    CommonTabLayout                   mTabs;
    @BindView(R.id.xlv)
    XListView                         mXlv;
    @BindView(R.id.menuLayout)
    MenuLayout                        mMenuLayout;
    @BindView(R.id.dropdown)
    DropDownLayout                    mDropdown;
    @BindView(R.id.rl_data_error)
    RelativeLayout                    mRlDataError;
    @BindView(R.id.ll_refresh)
    LinearLayout                      mLlRefresh;
    @BindView(R.id.rl_network_error)
    RelativeLayout                    mRlNetworkError;
    @BindView(R.id.tv_data_error)
    TextView                          mTvDataError;


    /**
     * Extras for the record screen; onItemInItemClick fills it just before startActivityTo reads
     * it.
     */
    protected Bundle                  bundle;
    /**
     * Stays -1 until setCurType picks a type, and is sent as discountID in every list query.
     */
    private int                       discountID     = -1;
    /**
     * Label for the first tab, built from startTime and endTime in handleIntent.
     */
    private String                    dateTitle;
    private TypeFragment              typeFragment;
    private SendCouponStatisticsAdapter adapter;
    private SendCouponStatisticsPresenter mSendCouponStatisticsPresenter;

    @NonNull
    private List<DiscountStatRecord>  list           = new ArrayList<DiscountStatRecord>();


    /**
     * Used by setTime to store the period picked in the period fragment; the values reach the
     * server through initParams.
     */
    public void setStartBillTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndBillTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用ButterKnife绑定用于View
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initTabs() {
        // The three arrays are parallel: updateTabData reads index i from each, so they must keep
        // the same length. Index 0 is later replaced by the date label in initTab.
        mTitles = new String[]{"统计周期", "所有类型"};
        mIconUnselectIds = new int[]{R.drawable.tobottom, R.drawable.tobottom};
        mIconSelectIds = new int[]{R.drawable.totop, R.drawable.totop};
    }

    @Override
    public void setRecordsTypes(List<RecordType> recordTypes) {
        this.recordTypes = recordTypes;
    }

    @Override
    @NonNull
    protected Class getClazz() {
        return DiscountStatRecord.class;
    }

    @Override
    @Nullable
    protected String getUrl() {
        return SysConfig.getServerURL() + "/app/businessstat/getstatissuediscountList";
    }

    @OnClick(R.id.ll_refresh)
    public void onClick() {
        // Re-runs the query with the current period, type and paging values.
        getRecordList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the list is re-queried from the
        // first page then, not only on first launch.
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistic_base;
    }

    @Override
    protected void getType() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("parkID", "" + BusinessConfig.getParkID());
        map.put("businessID", "" + BusinessConfig.getBusinessID());
        map.put("offset", "0");
        // With offset 0 and rows at Integer.MAX_VALUE (2147483647), every type is requested in a
        // single page.
        map.put("rows", Integer.MAX_VALUE + "");
        mSendCouponStatisticsPresenter.getTypeList(SysConfig.getServerURL() + "/app/businessInfo/getbusinessinfolist",
                "getCouponTypeList", map);
    }


    private void initData() {
        initType(isInitView);
        // Resets to the first page with query type 1 and a refresh count of 0, the same reset that
        // onFilter applies.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
    }

    @Override
    public void setTypes(List<String> list) {
        // typeFragment is created in initView, which must already have run.
        typeFragment.setStrs(list);
    }


    @Override
    protected void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        progressDialog.setMessage("正在查询中...");
        mImgOperate.setVisibility(View.GONE);
        // Puts dateTitle into the first tab title, so handleIntent must have set it first;
        // updateTabData below is what shows it.
        initTab();
        mTvPageTitle.setText("发券统计");
        fragments = new ArrayList<>();
        // 设置统计周期
        fragments.add(new CountPeriodFragment());
        // 设置优惠卷类型
        typeFragment = new TypeFragment();
        fragments.add(typeFragment);
        mMenuLayout.setFragmentManager(getSupportFragmentManager());
        mMenuLayout.bindFragments(fragments);
        updateTabData();
        // -1 leaves no tab selected until the user taps one.
        mTabs.updateTabSelection(-1);
        mTabs.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mDropdown.showMenuAt(position);
                mTabs.updateTabSelection(position);
            }

            @Override
            public void onTabReselect(int position) {
                // A second tap on the open tab closes the menu and clears the selection; if the
                // menu is closed, the tap opens it again.
                if (mMenuLayout.isShow()) {
                    mDropdown.closeMenu();
                    mTabs.updateTabSelection(-1);
                } else {
                    mDropdown.showMenuAt(position);
                }
            }
        });
        adapter = new SendCouponStatisticsAdapter(mContext, list);
        adapter.setItemInItemClickListener(this);
        mXlv.setXListViewListener(this);
        // Pull gestures start disabled and are switched later through setRefreshEnable and
        // setPullLoadEnable.
        mXlv.setPullRefreshEnable(false);
        mXlv.setPullLoadEnable(false);
        mXlv.setAdapter(adapter);
    }


    private void initTab() {
        mTitles[0] = dateTitle;
    }

    @Override
    protected void initPresenter() {
        // The base presenter runs the list queries and paging, and the coupon presenter loads the
        // type list in getType.
        this.mBasePresenter = new BaseStatisticPresenterImpl(this);
        this.mSendCouponStatisticsPresenter = new SendCouponStatisticsPresenterImpl(this);
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle mBundle = intent.getExtras();
        // Without extras, startTime, endTime and dateTitle keep their current values.
        if (mBundle == null) {
            return;
        }
        // Bundle.getString with a default exists from API 12; below that level both times keep
        // their earlier values. The defaults are the start and the end of the current day,
        // formatted yyyy-MM-dd HH:mm:ss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            Date currentDate = DateUtil.getCurDate();
            startTime = mBundle.getString("startTime",
                    DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(currentDate),
                            "yyyy-MM-dd HH:mm:ss"));
            endTime = mBundle.getString("endTime",
                    DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(currentDate),
                            "yyyy-MM-dd HH:mm:ss"));
        }
        dateTitle = DateUtil.showDateTitle(startTime, endTime);
    }

    /**
     * 根据标题重建标签数据
     *
     */
    private void updateTabData() {
        // The entities are rebuilt from scratch, so title changes from initTab or onFilter take
        // effect.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTabs.setTabData(mTabEntities);
    }


    @Nullable
    @Override
    protected Map<String, String> initParams() {
        // No map is returned only when both times are null; if just one is null, its key is put
        // with a null value. The inherited params map is refilled on each call, so earlier values
        // are overwritten.
        if (startTime == null && endTime == null) {
            return null;
        }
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
    public void setRefreshTime(Date date) {
        mXlv.setRefreshTime(date);
    }

    @Override
    public void setPullLoadEnable(boolean pullLoadEnable) {
        mXlv.setPullLoadEnable(pullLoadEnable);
    }

    @Override
    public void setRefreshEnable(boolean refreshEnable) {
        mXlv.setPullRefreshEnable(refreshEnable);
    }

    @Override
    public void stop() {
        mXlv.stopLoadMore();
        mXlv.stopRefresh();
    }

    @Override
    public void onRefresh() {
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        int times = mBasePresenter.getRefreshTimes();
        // Counts pull-refreshes; initData and onFilter set it back to 0.
        mBasePresenter.setRefreshTimes(times+1);
        mBasePresenter.onRefresh(initParams());
    }

    @Override
    public void onLoadMore() {
        // The next page starts after the records already held: with 20 records listed, offset
        // becomes 20 while rows stays Constant.PAGENUM.
        offset = list.size();
        rows = Constant.PAGENUM;
        // Query type 2 marks a load-more, and type 1 a fresh first-page query.
        mBasePresenter.setQueryType(2);
        mBasePresenter.onLoadMore(initParams());
    }

    @Override
    public void setCurType(int curType) {
        // curType indexes recordTypes from setRecordsTypes, so the type list must be loaded first;
        // an index out of range throws.
        discountID = recordTypes.get(curType).getType();
    }

    @Override
    public void setTime(String startTime, String endTime) {
        setStartBillTime(startTime);
        setEndBillTime(endTime);
    }

    @Override
    public void onFilter(int index,String typeTitle) {
        mDropdown.closeMenu();
        // Index 0 is the period tab and 1 the type tab; the chosen label replaces that tab's
        // title, and any other index only re-queries.
        switch (index){
            case 0:
                mTitles[0] = typeTitle;
                break;
            case 1:
                mTitles[1] = typeTitle;
                break;

            default:
                break;
        }
        LogUtil.i(TAG,startTime);
        LogUtil.i(TAG,endTime);
        // A new filter always restarts paging at the first page before querying.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();
        // The tabs are rebuilt after the query starts, so the new title shows and no tab stays
        // highlighted.
        updateTabData();
        mTabs.updateTabSelection(-1);
    }


    @Override
    public void setItems(@Nullable List<DiscountStatRecord> records) {
        // A null result empties the list. A non-null result is appended to what is already there,
        // which is how load-more pages build up.
        if (records == null) {
            list.clear();
            return;
        }
        list.addAll(records);
        for(DiscountStatRecord record:this.list){
            LogUtil.i(TAG,record.toString());
        }
    }

    @Override
    public void startActivityTo() {
        Intent intent = new Intent(mContext, SendCouponRecordsActivity.class);
        // bundle comes from the most recent onItemInItemClick.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void dataNotify() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataExceptionMsg() {
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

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
        // Null messages are dropped without a toast.
        if (msg != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected String getParseTag() {
        return "statSendDiscountList";
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    @Override
    public void onItemInItemClick(@NonNull DiscountRecord discountRecord,String dateTitle) {
        LogUtil.i(TAG,"discountRecord:"+discountRecord.toString() + "  dateTitle:"
                + dateTitle);
        bundle = new Bundle();
        // The all-types row of the adapter passes -1 here.
        bundle.putInt("discountID", discountRecord.getDiscountID());
        bundle.putString("discountName", discountRecord.getDiscountName());
        // dateTitle is a row's stat date. It is parsed, moved to the end of that day and formatted
        // as yyyy-MM-dd, so only the day reaches the record screen.
        bundle.putString("date",
                DateUtil.dateToFormatStr(
                        DateUtil.getCurrentDayEndTime(DateUtil.strToDate(dateTitle)), "yyyy-MM-dd"));
        startActivityTo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list presenter after the base teardown.
        mBasePresenter.onDestroy();
    }
}
