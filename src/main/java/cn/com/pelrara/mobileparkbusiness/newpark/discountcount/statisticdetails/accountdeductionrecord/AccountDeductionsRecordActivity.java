/*
 * Shows a pageable list of account deduction records with two dropdown filters, statistics period
 * and record type. handleIntent reads the type and time range from the extras, defaulting to the
 * current day. initView builds the tabs, the filter fragments and the adapter, and each onResume
 * reloads from the first page. The presenter fills the list through setItems and dataNotify; the
 * list is the same instance the adapter reads. The filter fragments report through setTime and
 * setCurType, and onFilter then restarts the query. offset, rows, startTime, endTime and params
 * live in the base class and are rewritten before each request.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.Base;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.AccountDeductRecord;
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

public class AccountDeductionsRecordActivity extends BaseListStatisticsFragmentActivity
		implements BaseStatisticView<AccountDeductRecord>,onSetTimeListener,OnSetCouponTypeListener {
	@BindView(R.id.tv_page_title) TextView tvPageTitle;
	@BindView(R.id.img_operate) ImageView imgOperate;
	@BindView(R.id.tabs) CommonTabLayout tabs;
	@BindView(R.id.dropdown) DropDownLayout dropDownLayout;
	@BindView(R.id.menuLayout) MenuLayout menuLayout;
	@BindView(R.id.xlv) XListView xlv;
	@BindView(R.id.rl_data_error) RelativeLayout mRlDataError;
	@BindView(R.id.rl_network_error) RelativeLayout mRlNetworkError;
	@BindView(R.id.tv_data_error) TextView mTvDataError;

	private TypeFragment typeFragment;
	/**
	 * -1 when the intent gives no type; any value other than the money or time constants is
	 * labelled as all types.
	 */
	private int type = -1;
	private AccountDeductionsRecordPresenterImpl accountDeductionsRecordPresenter;
	private AccountDeductionRecordsAdapter adapter;
	private String dateTitle;
	/**
	 * Shared with the adapter; only setItems changes it.
	 */
	@NonNull private List<AccountDeductRecord> list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen restarts from the first page.
		initData();
	}

	@Override protected void onDestroy() {
		// The presenter is shut down before the base activity is torn down.
		mBasePresenter.onDestroy();
		super.onDestroy();
	}

	@Override protected int getContentViewId() {
		return R.layout.activity_statistic_base;
	}

	@Override
	protected String getParseTag() {
		return "accountDeductionRecordList";
	}

	@Override
	protected void initTabs() {
		// Index 0 is the period tab, index 1 the type tab. initTab later replaces the first title
		// with the date title, and initView replaces the second with the current type label.
		mTitles = new String[]{ "统计周期", "所有类型"};
		mIconUnselectIds = new int[]{ R.drawable.tobottom, R.drawable.tobottom};
		mIconSelectIds = new int[]{ R.drawable.totop, R.drawable.totop};
	}

	@Override @NonNull protected Class getClazz() {
		return AccountDeductRecord.class;
	}

	@Override @Nullable protected String getUrl() {
		return SysConfig.getServerURL() + "/app/businesscharge/getaccountdeductrecordlist";
	}

	/**
	 * The list must be stored through setRecordsTypes first, because the conversion that follows
	 * reads recordTypes.
	 */
	@Override protected void getType() {
		Map map = new HashMap<>();
		map.put("getStatisticTypeWay", "local");
		setRecordsTypes(accountDeductionsRecordPresenter.getTypeList(map));
		accountDeductionsRecordPresenter.castBeanList2StringList(recordTypes);
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Nullable @Override protected Map<String, String> initParams() {
		// Returns null only when both times are null; if just one is set, the other goes into the
		// map as null.
		if (null == startTime && null == endTime) {
			return null;
		} else {
			params.put("parkID", BusinessConfig.getParkID() + "");
			params.put("businessID", BusinessConfig.getBusinessID() + "");
			params.put("duductType", type + "");
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			params.put("sortColName", sortColName);
			params.put("order", order);
			// offset is 0 for a first page and the current row count when loading more.
			params.put("offset", offset + "");
			params.put("rows", rows + "");
		}
		return params;
	}

	private void initData() {
		initType(isInitView);
		offset = 0;
		rows = Constant.PAGENUM;
		// Query type 1 is used for every first-page load in this class (here, onFilter and
		// onRefresh); 2 is used only by onLoadMore.
		mBasePresenter.setQueryType(1);
		mBasePresenter.setRefreshTimes(0);
		getRecordList();
	}

	@Override
	protected void handleIntent(Intent intent) {
		super.handleIntent(intent);
		// With no extras, type stays -1 and dateTitle is not set.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			type = bundle.getInt("duductType", -1);
			// Bundle.getString with a default value exists only from API 12; below that, startTime
			// and endTime are left unset here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
				Date date = DateUtil.getCurDate();
				// Defaults to the start and end of the current day, formatted to the second.
				startTime = bundle.getString("startTime", DateUtil
						.dateToFormatStr(DateUtil.getCurrentDayStartTime(date),
								"yyyy-MM-dd HH:mm:ss"));
				endTime = bundle.getString("endTime", DateUtil
						.dateToFormatStr(DateUtil.getCurrentDayEndTime(date),
								"yyyy-MM-dd HH:mm:ss"));
			}
			dateTitle = DateUtil.showDateTitle(startTime, endTime);
		}
	}

	@Override protected void initView() {
		if (isSetStatusBar)
			steepStatusBar();
		progressDialog.setMessage("正在查询中...");
		imgOperate.setVisibility(View.GONE);
		// Must run before updateTabData so the first tab shows the date title. It therefore
		// depends on handleIntent having set dateTitle.
		initTab();
		tvPageTitle.setText("帐户扣款记录");
		if (type == Constant.RECORD_TYPE_BY_MONEY) {
			mTitles[1] = "金额";
		} else if (type == Constant.RECORD_TYPE_BY_TIME) {
			mTitles[1] = "时长";
		} else {
			mTitles[1] = "所有类型";
		}

		// Fragment order must match the tab titles: index 0 is the period menu and index 1 the
		// type menu. typeFragment is kept so that setTypes can fill it.
		fragments = new ArrayList<>();
		fragments.add(new CountPeriodFragment());
		typeFragment = new TypeFragment();
		fragments.add(typeFragment);
		menuLayout.setFragmentManager(getSupportFragmentManager());
		menuLayout.bindFragments(fragments);

		updateTabData();

		// -1 leaves no tab highlighted.
		tabs.updateTabSelection(-1);
		tabs.setOnTabSelectListener(new OnTabSelectListener() {
			@Override public void onTabSelect(int position) {
				dropDownLayout.showMenuAt(position);
			}

			// Tapping the open tab again closes its menu and clears the highlight; if the menu is
			// closed, it opens it.
			@Override public void onTabReselect(int position) {
				if (menuLayout.isShow()) {
					dropDownLayout.closeMenu();
					tabs.updateTabSelection(-1);
				} else {
					dropDownLayout.showMenuAt(position);
				}
			}
		});

		// Pull refresh and load-more start disabled; the presenter switches them on through
		// setRefreshEnable and setPullLoadEnable.
		adapter = new AccountDeductionRecordsAdapter(mContext, list);
		adapter.setType(type);
		xlv.setXListViewListener(this);
		xlv.setPullRefreshEnable(false);
		xlv.setPullLoadEnable(false);
		xlv.setAdapter(adapter);
	}

	private void initTab() {
		mTitles[0] = dateTitle;
	}

	@Override public void startActivityTo() {

	}

	@Override protected void initPresenter() {
		mBasePresenter = new BaseStatisticPresenterImpl(this);
		accountDeductionsRecordPresenter =
				new AccountDeductionsRecordPresenterImpl(this);
	}

	private void updateTabData() {
		mTabEntities.clear();
		for (int i = 0; i < mTitles.length; i++) {
			mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
					mIconUnselectIds[i]));
		}
		tabs.setTabData(mTabEntities);
	}

	/**
	 * A null list empties the shared rows, and a non-null one is appended. Nothing here removes
	 * old rows except a null call.
	 */
	@Override public void setItems(@Nullable List<AccountDeductRecord> list) {
		if (list == null) {
			this.list.clear();
		} else {
			this.list.addAll(list);
		}
	}

	/**
	 * The adapter only redraws here, so this must follow setItems.
	 */
	@Override public void dataNotify() {
		adapter.notifyDataSetChanged();
	}

	@Override public void setDataExceptionMsg() {
		mTvDataError.setText(Base.getResources().getString(R.string.no_data));
	}

	@Override public void setTypes(List<String> list) {
		typeFragment.setStrs(list);
	}

	@Override public void setRecordsTypes(List<RecordType> list) {
		recordTypes = list;
	}

	@Override protected void showNetExceptionView(int visibility) {
		mRlNetworkError.setVisibility(visibility);
	}

	@Override protected void showDataExceptionView(int visibility) {
		mRlDataError.setVisibility(visibility);
	}

	@Override protected void showDataView(int visibility) {
		xlv.setVisibility(visibility);
	}

	@Override public void showPd() {
		progressDialog.show();
	}

	@Override public void hidePd() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override public void showToast(@Nullable String msg) {
		if (msg != null) {
			Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override public void reLogin() {
		startActivityToLogin(this);
	}

	/**
	 * Only stores the range; the reload happens when the fragment then calls onFilter.
	 */
	@Override public void setTime(String start, String end) {
		setStartTime(start);
		setEndTime(end);
	}

	/**
	 * Writes the chosen text into the tab title at that position, resets paging to the first page,
	 * reloads, then rebuilds the tabs so the new title shows with none selected.
	 */
	@Override public void onFilter(int position, String tab) {
		dropDownLayout.closeMenu();
		mTitles[position] = tab;
		offset = 0;
		rows = Constant.PAGENUM;
		mBasePresenter.setQueryType(1);
		mBasePresenter.setRefreshTimes(0);
		getRecordList();
		updateTabData();
		tabs.updateTabSelection(-1);
	}

	@Override public void setCurType(int position) {
		// position indexes the list loaded by getType, so that list must be set before the type
		// menu is used.
		type = recordTypes.get(position).getType();
		adapter.setType(type);
	}

	@Override public void setRefreshTime(Date date) {
		xlv.setRefreshTime(date);
	}

	@Override public void setPullLoadEnable(boolean enable) {
		xlv.setPullLoadEnable(enable);
	}

	@Override public void setRefreshEnable(boolean refreshEnable) {
		xlv.setPullRefreshEnable(refreshEnable);
	}

	@Override public void stop() {
		xlv.stopLoadMore();
		xlv.stopRefresh();
	}

	@Override public void onRefresh() {
		offset = 0;
		rows = Constant.PAGENUM;
		mBasePresenter.setQueryType(1);
		int refreshTimes = mBasePresenter.getRefreshTimes();
		LogUtil.i(TAG, "temp:" + refreshTimes);
		// The presenter's refresh counter goes up by one per pull, for example from 0 to 1; the
		// log shows the value before the increment.
		mBasePresenter.setRefreshTimes(++refreshTimes);
		// initParams may return null when no time range is set.
		mBasePresenter.onRefresh(initParams());
	}

	@Override public void onLoadMore() {
		// With 20 rows already shown, the next request asks for PAGENUM rows starting at offset
		// 20.
		offset = list.size();
		rows = Constant.PAGENUM;
		mBasePresenter.setQueryType(2);
		mBasePresenter.onLoadMore(initParams());
	}

	/**
	 * The retry button reloads with the current offset and filters unchanged.
	 */
	@OnClick(R.id.bt_net_exception) public void onClick() {
		getRecordList();
	}
}
