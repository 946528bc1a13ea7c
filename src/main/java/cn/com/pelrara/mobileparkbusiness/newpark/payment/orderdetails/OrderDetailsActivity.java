/*
 * Shows a paged, filterable list of online payment orders. Three drop-down tabs (pay period, type,
 * status) feed filter values into the request parameters. A presenter fetches pages from the order
 * list endpoint and pushes results back through the OrderDetailsView callbacks. Filter fragments
 * report choices through setTime, setCurType and setStatus, and onFilter then resets paging and
 * reloads. Pull-to-refresh and load-more set offset and rows before asking the presenter for data.
 * Fields such as params, offset, rows, startTime, mTitles and fragments are inherited from the
 * base activity, and the presenter created in initPresenter is used from onResume on.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import android.content.Intent;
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
import cn.com.pelrara.mobileparkbusiness.bo.AppDiscountOrder;
import cn.com.pelrara.mobileparkbusiness.bo.AppOrder;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.view.XListView;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.customview.DropDownLayout;
import cn.com.pelrara.mobileparkbusiness.customview.MenuLayout;
import cn.com.pelrara.mobileparkbusiness.dropmenu.TabEntity;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.CountPeriodFragment;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.StatusFragment;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.TypeFragment;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.OnSetCouponTypeListener;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.OnSetStatusListener;
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.onSetTimeListener;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.CommonTabLayout;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener.OnTabSelectListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseListStatisticsFragmentActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class OrderDetailsActivity extends BaseListStatisticsFragmentActivity implements OrderDetailsView, onSetTimeListener, OnSetStatusListener, OnSetCouponTypeListener {
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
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
    @BindView(R.id.ll_refresh)
    LinearLayout mLlRefresh;
    @BindView(R.id.rl_network_error)
    RelativeLayout mRlNetworkError;
    @BindView(R.id.tv_data_error)
    TextView mTvDataError;
    private int recordType = Constant.ORDER_DETAILS_TYPE_BY_ALL;
    private int statusType = Constant.ORDER_DETAILS_STATUS_BY_ALL;
    /**
     * recordType and paymentType start from the same "all" constant, and setCurType keeps them
     * equal. paymentType can also be preset from the launching Intent.
     */
    private int paymentType = Constant.ORDER_DETAILS_TYPE_BY_ALL;

    private OrderDetailsAdapter adapter;
    /**
     * Backing list shared with the adapter. setItems adds to it, and onLoadMore uses its size as
     * the next offset.
     */
    private List<AppOrder> list = new ArrayList<>();
    private OrderDetailsPresenterImpl mOrderDetailsPresenter;
    private List<String> typeNames = new ArrayList<>();
    private List<String> statusNames = new ArrayList<>();
    /**
     * Both option lists are kept in menu order, so a menu position indexes them directly in
     * setCurType and setStatus.
     */
    private List<RecordType> recordTypeList = new ArrayList<>();
    private List<RecordType> statusList = new ArrayList<>();
    private TypeFragment typeFragment;
    private StatusFragment statusFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the first page with the current
        // filters.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mOrderDetailsPresenter.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_statistic_base;
    }

    @Override
    public void startActivityTo() {

    }

    @Override
    protected String getParseTag() {
        return "orderList";
    }

    @Override
    public int getRecordType() {
        return recordType;
    }

    @Override
    public void setDataExceptionMsg() {
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

    @Override
    protected void initTabs() {
        // Rebuilt on each call. When paymentType is a single type, the type tab shows that type
        // instead of all types. For example, RECHARGE gives {"支付周期","充值","所有状态"}.
        mTitles = new String[]{"支付周期","所有类型","所有状态"};
        if (paymentType == Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON)
            mTitles[1] = "购券";
        else if (paymentType == Constant.ORDER_DETAILS_TYPE_BY_RECHARGE)
            mTitles[1] = "充值";
        // The icon arrays must be as long as mTitles, because updateTabData indexes all three with
        // the same i.
        mIconUnselectIds = new int[]{
                R.drawable.tobottom, R.drawable.tobottom, R.drawable.tobottom};
        mIconSelectIds = new int[]{
                R.drawable.totop, R.drawable.totop, R.drawable.totop};
    }

    @Override
    protected @NonNull Class getClazz() {
        return AppDiscountOrder.class;
    }

    @Override
    protected @Nullable
    String getUrl() {
        return SysConfig.getServerURL() + "/app/onlinepay/getorderlist";//在线支付记录
    }
    public void setStartTime(String startTime){
        this.startTime = startTime;
    }
    public void setEndTime(String endTime){
        this.endTime = endTime;
    }
    @Override
    protected @NonNull
    Map<String, String> initParams() {
        // params is the inherited map, so each call overwrites the same keys with the current
        // filter and paging values. orderCode is always sent as -1.
        params.put("parkID", BusinessConfig.getParkID() + "");
        params.put("businessID", BusinessConfig.getBusinessID() + "");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("paymentType",paymentType+"");
        params.put("orderStatus", statusType + "");
        params.put("orderCode", "-1");
        // offset and rows must be set before this call. For example, with 20 rows loaded,
        // onLoadMore sends offset 20 and rows PAGENUM.
        params.put("offset", offset + "");
        params.put("rows", rows + "");
        params.put("businessUserName", BusinessConfig.getBusinessUserName());
        return params;
    }
    private void initData() {
        initType(isInitView);
        // Resets to the first page before fetching. Query type 1 is also used by refresh and
        // filtering, while load-more uses 2.
        offset = 0;
        rows = Constant.PAGENUM;
        mOrderDetailsPresenter.setQueryType(1);
        getOrderDetailsList();
    }
    private void getOrderDetailsList(){
        // Builds the params afresh on each call, so the request reflects whatever filters and
        // paging are current.
        mOrderDetailsPresenter.getOrderDetailsList(getUrl(),initParams(), getParseTag(), getClazz());
    }

    @Override
    protected void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        progressDialog.setMessage("正在查询中...");
        imgOperate.setVisibility(View.GONE);
        tvPageTitle.setText("在线支付记录");

        // Fragment order fixes the tab positions: 0 is period, 1 is type and 2 is status. These
        // match the mTitles indexes that onFilter writes to.
        fragments = new ArrayList<>();
        fragments.add(new CountPeriodFragment());
        typeFragment = new TypeFragment();
        fragments.add(typeFragment);
        statusFragment = new StatusFragment();
        fragments.add(statusFragment);

        menuLayout.setFragmentManager(getSupportFragmentManager());
        menuLayout.bindFragments(fragments);

        updateTabData();
        // The same -1 is passed whenever the menu closes, so no tab starts out selected.
        tabs.updateTabSelection(-1);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dropDownLayout.showMenuAt(position);
                tabs.updateTabSelection(position);
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the open tab again closes the menu. If the menu was closed, it reopens
                // at that tab.
                if (menuLayout.isShow()) {
                    dropDownLayout.closeMenu();
                    tabs.updateTabSelection(-1);
                } else
                    dropDownLayout.showMenuAt(position);
            }
        });

        adapter = new OrderDetailsAdapter(mContext, list);
        xlv.setXListViewListener(this);
        // Both pull actions start disabled and are switched later through setRefreshEnable and
        // setPullLoadEnable.
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(false);
        xlv.setAdapter(adapter);
    }
    @Override
    protected void initPresenter() {
        mOrderDetailsPresenter = new OrderDetailsPresenterImpl(this);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            // Falls back to the "all" type when the extra is absent. With no extras at all,
            // paymentType keeps its initial value.
            paymentType = bundle.getInt("paymentType",Constant.ORDER_DETAILS_TYPE_BY_ALL);
        }
    }

    private void updateTabData(){
        // Cleared first so that calls after a filter change replace the tabs instead of appending
        // duplicates.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabs.setTabData(mTabEntities);
    }
    protected void getTypeList() {
        recordTypeList.clear();
        typeNames.clear();
        recordTypeList.addAll(initTypes());
        // typeNames is replaced by a new list, so the clear above only empties the old instance.
        // The fragment receives the new one.
        typeNames = castBeanList2StringList(recordTypeList);
        typeFragment.setStrs(typeNames);
    }
    private List<RecordType> initTypes() {
        List<RecordType> list = new ArrayList<>();
        list.add(new RecordType(Constant.ORDER_DETAILS_TYPE_BY_ALL, "全部"));
        list.add(new RecordType(Constant.ORDER_DETAILS_TYPE_BY_RECHARGE, "充值"));
        list.add(new RecordType(Constant.ORDER_DETAILS_TYPE_BY_PURCHASE_COUPON, "购券"));
        return list;
    }

    protected void getStatusList() {
        statusList.clear();
        statusNames.clear();
        statusList.addAll(initStatus());
        // statusNames is likewise replaced by a new list before being handed to the status
        // fragment.
        statusNames = castBeanList2StringList(statusList);
        statusFragment.setStrs(statusNames);
    }

    private List<RecordType> initStatus(){
        List<RecordType> list = new ArrayList<>();
        list.add(new RecordType(Constant.ORDER_DETAILS_STATUS_BY_ALL, "全部"));
        list.add(new RecordType(Constant.ORDER_DETAILS_STATUS_BY_PAID, "处理中"));
        list.add(new RecordType(Constant.ORDER_DETAILS_STATUS_BY_FINISHED, "已完成"));
        return list;
    }
    /**
     * Returns an empty list, never null, for null or empty input.
     */
    private List<String> castBeanList2StringList(List<RecordType> list) {
        List<String> list1 = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return list1;
        }
        for (RecordType bean : list) {
            list1.add(bean.getName());
        }
        return list1;
    }
    @Override
    public void setItems(List<AppOrder> items) {
        // A null argument clears the list. A non-null one is appended to the current rows, and the
        // adapter only redraws when dataNotify is called.
        if(items==null){
            list.clear();
            return;
        }
        list.addAll(items);
    }
    @Override
    public void dataNotify() {
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void showNetExceptionView(int flag) {
        mRlNetworkError.setVisibility(flag);
    }
    @Override
    protected void showDataExceptionView(int flag) {
        mRlDataError.setVisibility(flag);
    }
    @Override
    protected void showDataView(int flag) {
        xlv.setVisibility(flag);
    }

    @Override
    public void showPd() {
        // The dialog is skipped when the network is reported as unavailable.
        if (progressDialog != null && SysConfig.getNetWorkAvailable()) {
            progressDialog.show();
        }
    }

    @Override
    public void hidePd() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String text) {
        if (text != null) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }

    @Override
    public void setTime(String startTime, String endTime) {
        // Only stores the range; the next request built by initParams picks it up.
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public void onFilter(int position, String text) {
        dropDownLayout.closeMenu();
        // position is the tab index, and the chosen text replaces that tab's title before
        // updateTabData redraws the tabs. For example, picking "已完成" in the status menu sets
        // mTitles[2].
        mTitles[position] = text;
        offset = 0;
        rows = Constant.PAGENUM;
        mOrderDetailsPresenter.setQueryType(1);
        // Unlike onRefresh, filtering resets the presenter's refresh counter to 0.
        mOrderDetailsPresenter.setRefreshTimes(0);
        getOrderDetailsList();
        updateTabData();
        tabs.updateTabSelection(-1);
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
    @Override
    public void onRefresh() {
        offset = 0;
        rows = Constant.PAGENUM;
        mOrderDetailsPresenter.setQueryType(1);
        // Each pull-to-refresh raises the presenter's refresh count by one, for example from 2 to
        // 3.
        int refreshTimes = mOrderDetailsPresenter.getRefreshTimes();
        mOrderDetailsPresenter.setRefreshTimes(refreshTimes + 1);
        mOrderDetailsPresenter.onRefresh(initParams());

    }
    @Override
    public void onLoadMore() {
        // The next page starts right after the rows already held, so with 40 rows loaded the
        // offset becomes 40.
        offset = list.size();
        rows = Constant.PAGENUM;
        mOrderDetailsPresenter.setQueryType(2);
        mOrderDetailsPresenter.onLoadMore(initParams());
    }
    @Override
    protected void getType() {
        getTypeList();
        getStatusList();
    }

    @Override
    public void setCurType(int position) {
        // position indexes recordTypeList, so getTypeList must have filled it first. The chosen
        // type also becomes paymentType, which initParams sends and initTabs uses for the type
        // title.
        recordType = recordTypeList.get(position).getType();
        paymentType =recordType;
    }

    @Override
    public void setStatus(int position) {
        // position indexes statusList, which getStatusList fills. The resulting value is sent as
        // orderStatus.
        statusType = statusList.get(position).getType();
    }

    @OnClick(R.id.ll_refresh)
    public void onClick() {
        // The retry row reissues the request with the current paging and filters, without
        // resetting offset.
        getOrderDetailsList();
    }
}
