/*
 * Shows discount value records for the current park and business in a paged list, filtered by a
 * period and a discount type chosen from two drop-down tabs. handleIntent turns the intent extras
 * into discountID, a start and end time and the tab titles, and initView places those titles on
 * tabs backed by a period fragment and a type fragment. Each resume, filter pick, refresh or
 * load-more resets or advances offset and rows, then builds the request from initParams for the
 * shared statistic presenter, whose results reach list through setItems and are redrawn by
 * dataNotify. A second presenter fetches the type names for the type fragment.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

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
 * 计费减免记录明细---页面
 */

public class DiscountValueRecordsActivity extends BaseListStatisticsFragmentActivity implements
		BaseStatisticView<PlateEleDiscount>,onSetTimeListener,
		OnSetCouponTypeListener {

	/**
	 * 折扣时长ID
	 */
	private int discountID = -1;
	/**
	 * 折扣名称（代金券类型 ）
	 */
	private String discountName;
	@BindView(R.id.tv_page_title)
	TextView mTvPageTitle;// 标题
	@BindView(R.id.tabs)
	CommonTabLayout mTabs;
	@BindView(R.id.xlv)
	XListView mXlv;
	@BindView(R.id.menuLayout)
	MenuLayout mMenuLayout;
	@BindView(R.id.dropdown)
	DropDownLayout mDropdown;
	@BindView(R.id.img_operate)
	ImageView imgOperate;
	@BindView(R.id.rl_data_error)
	RelativeLayout mRlDataError;
	@BindView(R.id.ll_refresh)
	LinearLayout mLlRefresh;
	@BindView(R.id.rl_network_error)
	RelativeLayout mRlNetworkError;
	@BindView(R.id.tv_data_error)
	TextView mTvDataError;

	private DiscountValueRecordsPresenter mDiscountValueRecordsPresenter;
	private DiscountValueRecordsAdapter adapter;
	/**
	 * Backing store shared with the adapter; setItems changes it in place so the adapter sees new
	 * rows after dataNotify, and onLoadMore uses its size as the next offset.
	 */
	@NonNull
	private List<PlateEleDiscount> list = new ArrayList<PlateEleDiscount>();
	/**
	 * Holds the date extra only until handleIntent replaces it with the period title shown on the
	 * first tab.
	 */
	private String dateTitle;
	private TypeFragment typeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void initTabs() {
		// Placeholder titles that initTab overwrites with dateTitle and discountName; the icon
		// arrays must stay as long as mTitles because updateTabData indexes all three together.
		mTitles = new String[] { "统计周期", "所有类型" };
		mIconUnselectIds = new int[] { R.drawable.tobottom, R.drawable.tobottom };
		mIconSelectIds = new int[] { R.drawable.totop, R.drawable.totop };
	}

	@NonNull
	@Override
	protected Class getClazz() {
		return PlateEleDiscount.class;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the list is queried again from the first page
		// each time the activity resumes.
		initData();
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	private void initData() {
		initType(isInitView);
		// Restart paging at the first page with query type 1, the value onRefresh and onFilter
		// also use, as opposed to 2 in onLoadMore.
		offset=0;
		rows=Constant.PAGENUM;
		mBasePresenter.setRefreshTimes(0);
		mBasePresenter.setQueryType(1);
		getRecordList();
	}

	/**
	 * 获取车辆减免名称
	 */
	@Override
	protected void getType() {
		Map<String, String> map = new HashMap<>();
		map.put("parkID", BusinessConfig.getParkID() + "");
		map.put("businessID", BusinessConfig.getBusinessID() + "");
		map.put("offset", "0");
		// Asks for every type in one call, using offset 0 and Integer.MAX_VALUE as the row count.
		map.put("rows", Integer.MAX_VALUE + "");
		mDiscountValueRecordsPresenter.getTypeList(SysConfig.getServerURL() + "/app/businessInfo/getbusinessinfolist", "getCouponTypeList", map);
	}

	@Override
	protected void handleIntent(@NonNull Intent intent) {
		super.handleIntent(intent);
		Bundle bundle = intent.getExtras();
		if (bundle == null)
			return;

		discountID = bundle.getInt("discountID", -1);
		// The two-argument Bundle.getString with a default exists only from API 12
		// (HONEYCOMB_MR1), so on older devices the period and discount name are left unset.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			// A missing date falls back to today; the date is then widened to that day's start and
			// end times in yyyy-MM-dd HH:mm:ss, and dateTitle is replaced by the title DateUtil
			// builds from that range.
			dateTitle = bundle.getString("date", DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(DateUtil.getCurDate()),
					"yyyy-MM-dd"));
			startTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(DateUtil.strToDate(dateTitle)),
					"yyyy-MM-dd HH:mm:ss");
			endTime = DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(DateUtil.strToDate(dateTitle)),
					"yyyy-MM-dd HH:mm:ss");
			discountName = bundle.getString("discountName", "全部");
			dateTitle = DateUtil.showDateTitle(startTime, endTime);
		}
	}

	private void initTab() {
		// Must run after handleIntent has filled dateTitle and discountName, since it only copies
		// them into the tab titles.
		mTitles[0] = dateTitle;
		mTitles[1] = discountName;
	}

	@Override
	public void setRecordsTypes(List<RecordType> recordTypes) {
		this.recordTypes = recordTypes;
	}

	@Nullable
	@Override
	protected String getUrl() {
		return SysConfig.getServerURL() + "/app/discount/getissuediscountvaluerecordlist";
	}

	@Override
	protected String getParseTag() {
		return "issueDiscountRecordList";
	}

	@Override
	protected void initView() {
		if(isSetStatusBar){
			steepStatusBar();
		}
		progressDialog.setMessage("正在查询中...");
		imgOperate.setVisibility(View.GONE);
		initTab();
		mTvPageTitle.setText(Base.getResources().getString(R.string.discountValueRecordsActivity_label));
		fragments = new ArrayList<>();
		fragments.add(new CountPeriodFragment());
		typeFragment = new TypeFragment();
		fragments.add(typeFragment);

		mMenuLayout.setFragmentManager(getSupportFragmentManager());
		mMenuLayout.bindFragments(fragments);

		updateTabData();

		// An index of -1 leaves no tab highlighted until the user opens a menu.
		mTabs.updateTabSelection(-1);
		mTabs.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mDropdown.showMenuAt(position);
			}

			@Override
			public void onTabReselect(int position) {
				// Tapping the open tab again closes its menu and clears the highlight; tapping it
				// while the menu is closed reopens that tab's menu.
				if (mMenuLayout.isShow()) {
					mDropdown.closeMenu();
					mTabs.updateTabSelection(-1);
				} else {
					mDropdown.showMenuAt(position);
				}
			}
		});
		adapter = new DiscountValueRecordsAdapter(mContext, list);
		mXlv.setXListViewListener(this);
		// Pull refresh and load-more start disabled and are switched only through setRefreshEnable
		// and setPullLoadEnable.
		mXlv.setPullRefreshEnable(false);
		mXlv.setPullLoadEnable(false);
		mXlv.setAdapter(adapter);
	}

	@Override
	protected void initPresenter() {
		mBasePresenter = new BaseStatisticPresenterImpl(this);
		mDiscountValueRecordsPresenter = new DiscountValueRecordsPresenterImpl(this);
	}

	private void updateTabData() {
		mTabEntities.clear();
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
		}
		mTabs.setTabData(mTabEntities);
	}

	/**
	 * 初始化携带参数的Map
	 */
	@Nullable
	@Override
	protected Map<String, String> initParams() {
		// With neither time set no parameters are built and null is returned; otherwise the shared
		// params map is overwritten key by key, so values from the previous query are replaced
		// rather than accumulated.
		if (startTime == null && endTime == null)
			return null;

		params.put("parkID", BusinessConfig.getParkID() + "");
		params.put("businessID", BusinessConfig.getBusinessID() + "");
		params.put("discountID", "" + discountID);
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("sortColName", sortColName);
		params.put("order", order);
		params.put("offset", offset + "");
		params.put("rows", rows + "");
		return params;
	}

	@Override
	public void setCurType(int curType) {
		// curType is an index into recordTypes, which setRecordsTypes must already have filled;
		// the chosen entry's type becomes the discountID sent with the next query.
		discountID = recordTypes.get(curType).getType();

	}

	@Override
	public void setTime(String startTime, String endTime) {
		setStartTime(startTime);
		setEndTime(endTime);
	}

	@Override
	public void onFilter(int position, String title) {
		mDropdown.closeMenu();
		// Position 0 is the period tab and 1 the type tab; only the tab title changes here, and
		// the reload below uses whatever startTime, endTime and discountID currently hold.
		switch (position) {
			case 0:
				mTitles[0] = title;
				break;
			case 1:
				mTitles[1] = title;
				break;
		}
		LogUtil.i(TAG, startTime);
		LogUtil.i(TAG, endTime);
		offset=0;
		rows=Constant.PAGENUM;
		mBasePresenter.setQueryType(1);
		mBasePresenter.setRefreshTimes(0);
		getRecordList();
		updateTabData();

		mTabs.updateTabSelection(-1);
	}

	@Override
	public void setItems(@Nullable List<PlateEleDiscount> list) {
		// A null list empties the current rows; any other list is appended to them, which is how
		// load-more pages accumulate.
		if (list == null) {
			this.list.clear();
		} else {
			this.list.addAll(list);
		}
	}

	/**
	 * Retries the current query when the user taps the refresh area of the error view.
	 */
	@OnClick(R.id.ll_refresh)
	public void onClick() {
		getRecordList();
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
	public void setTypes(List<String> types) {
		typeFragment.setStrs(types);
	}

	@Override
	public void startActivityTo() {

	}

	@Override
	protected void showNetExceptionView(int isShow) {
		mRlNetworkError.setVisibility(isShow);
	}

	@Override
	protected void showDataExceptionView(int isShow) {
		mRlDataError.setVisibility(isShow);
	}

	@Override
	protected void showDataView(int isShow) {
		mXlv.setVisibility(isShow);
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
		mXlv.stopLoadMore();
		mXlv.stopRefresh();
	}

	@Override
	public void onRefresh() {
		// Reloads the first page and increments the presenter's refresh counter, which initData
		// and onFilter reset to 0.
		offset=0;
		rows=Constant.PAGENUM;
		mBasePresenter.setQueryType(1);
		int refreshTimes=mBasePresenter.getRefreshTimes();
		mBasePresenter.setRefreshTimes(refreshTimes+1);
		mBasePresenter.onRefresh(initParams());
	}

	@Override
	public void onLoadMore() {
		// The next page starts after the rows already held: with 20 rows shown, offset becomes 20
		// and rows asks for one more page.
		offset=list.size();
		rows=Constant.PAGENUM;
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
		if (msg != null) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void reLogin() {
		startActivityToLogin(this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_statistic_base;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The statistic presenter is told of the destroy only after the base class has finished
		// its own teardown.
		mBasePresenter.onDestroy();
	}
}
