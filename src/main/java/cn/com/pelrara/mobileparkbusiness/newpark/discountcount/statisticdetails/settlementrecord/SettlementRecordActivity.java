/*
 * Shows the business's discount settlement records for a chosen period as a paged list, with a
 * single period tab and a drop-down menu. The date range arrives in the launching Intent,
 * defaulting to today, and becomes the tab title. That range is sent with park, business and
 * paging values to the settlement bill endpoint through a BaseStatisticPresenterImpl, which is
 * built with this activity as its view. Each resume or period change resets paging to the first
 * page and queries again, while load-more continues from the current item count. The view methods
 * here fill the list shared with the adapter and toggle the error, data and progress views.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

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
import cn.com.pelrara.mobileparkbusiness.dropmenu.fragment.listener.onSetTimeListener;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.CommonTabLayout;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener.OnTabSelectListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseListStatisticsFragmentActivity;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticPresenterImpl;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SettlementRecordActivity extends BaseListStatisticsFragmentActivity
        implements BaseStatisticView<DiscountBill>, onSetTimeListener
{

    /**
     * Backing list handed to the adapter in initView. setItems changes it in place, so dataNotify
     * only needs notifyDataSetChanged, and its size serves as the load-more offset.
     */
    @NonNull
    private List<DiscountBill>                      list = new ArrayList<>();
    private  SettlementRecordAdapter adapter;
    /**
     * Tab title derived from the Intent's date range in handleIntent and copied into mTitles[0] by
     * initTab.
     */
    private String dateTitle;
    @BindView(R.id.tv_page_title)
    TextView                                        tvPageTitle;
    @BindView(R.id.img_operate)
    ImageView                                       imgOperate;
    @BindView(R.id.tabs)
    CommonTabLayout                                 tabs;
    @BindView(R.id.xlv)
    XListView xlv;
    @BindView(R.id.menuLayout)
    MenuLayout                                      menuLayout;
    @BindView(R.id.dropdown)
    DropDownLayout                                  dropDownLayout;
    @BindView(R.id.rl_data_error)
    RelativeLayout                                  mRlDataError;
    @BindView(R.id.rl_network_error)
    RelativeLayout                                  mRlNetworkError;
    @BindView(R.id.tv_data_error)
    TextView                                        mTvDataError;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are bound before initView, which dereferences tvPageTitle, tabs, xlv and the other
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    protected void initTabs()
    {
        // There is one tab only. updateTabData indexes the three arrays together, so they must
        // keep equal lengths; initTab later replaces this title with the date range.
        mTitles=new String[]{"结清周期"};
        mIconUnselectIds=new int[]{R.drawable.tobottom};
        mIconSelectIds=new int[]{R.drawable.totop};
    }

    @NonNull
    @Override
    protected Class getClazz()
    {
        return DiscountBill.class;
    }

    @Nullable
    @Override
    protected String getUrl()
    {
        return SysConfig.getServerURL() + "/app/discountsettlement/getdiscountbilllist";
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, including the first, so returning to the screen restarts from page
        // one.
        initData();//初始化数据
    }

    public void setStartTime(String startTime)
    {
        this.startTime=startTime;

    }

    public void setEndTime(String endTime)
    {
        this.endTime=endTime;
    }

    @Nullable
    @Override
    protected Map<String, String> initParams()
    {
        // Returns null only when both times are unset. Otherwise the shared params map is refilled
        // with park, business, period, sort and paging values; for example, after 40 rows are
        // loaded, onLoadMore sends offset "40".
        if (startTime==null&&endTime==null)
        {
            return null;
        }
        // Numeric ids and paging counters are concatenated with "" so they are stored as strings.
        params.put("parkID",BusinessConfig.getParkID()+"");
        params.put("businessID",BusinessConfig.getBusinessID()+"");
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("sortColName",sortColName);
        params.put("order",order);
        params.put("offset",offset+"");
        params.put("rows",rows+"");
        return params;
    }

    @Override
    protected void getType()
    {

    }

    @Override
    protected String getParseTag()
    {
        return "settlementRecordList";
    }

    private void initData()
    {
        // First-page reset: offset 0, one page of rows, query type 1 and refresh count 0, the same
        // reset onFilter performs.
        offset = 0;
        rows = Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);
        getRecordList();       //获取结清记录
    }

    @Override
    protected void handleIntent(@NonNull Intent intent)
    {
        //初始化数据
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras, the times keep their earlier values and dateTitle is not recomputed.
        if (bundle==null)
        {
            return;
        }
        //初始化日期数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
        {
            Date date=DateUtil.getCurDate();
            // A missing extra defaults to the start or end of the current day, formatted as
            // "yyyy-MM-dd HH:mm:ss".
            startTime =bundle.getString("startTime"                               , DateUtil.dateToFormatStr(DateUtil.getCurrentDayStartTime(date), "yyyy-MM-dd HH:mm:ss"));//取出开始日期


            endTime =bundle.getString("endTime"                           , DateUtil.dateToFormatStr(DateUtil.getCurrentDayEndTime(date), "yyyy-MM-dd HH:mm:ss"));

        }
        dateTitle = DateUtil.showDateTitle(startTime, endTime);     //显示日期名称

    }


    @Override
    protected void initView()
    {
        if (isSetStatusBar)         //初始化沉浸
        {
            steepStatusBar();
        }
        progressDialog.setMessage("正在查询中...");
        imgOperate.setVisibility(View.GONE);
        // initTab reads dateTitle, so handleIntent must have run before initView for the tab to
        // show the period.
        initTab();
        tvPageTitle.setText("结清记录");

        //初始化菜单列表
        fragments = new ArrayList<>();
        fragments.add(new CountPeriodFragment());

        menuLayout.setFragmentManager(getSupportFragmentManager());
        menuLayout.bindFragments(fragments);

        // Builds the tab entities after initTab has set the title, so the first tab shows the date
        // range.
        updateTabData();

        // A value of -1 selects no tab, leaving the menu closed at start.
        tabs.updateTabSelection(-1);
        tabs.setOnTabSelectListener(new OnTabSelectListener()
        {
            @Override
            public void onTabSelect(int position)
            {
                dropDownLayout.showMenuAt(position);
                tabs.updateTabSelection(position);
            }

            @Override
            public void onTabReselect(int position)
            {
                // Reselecting the same tab toggles the drop-down: it closes and clears the
                // selection when the menu is open, and reopens at that position otherwise.
                if (menuLayout.isShow())
                {
                    dropDownLayout.closeMenu();
                    tabs.updateTabSelection(-1);
                }
                else
                {
                    dropDownLayout.showMenuAt(position);
                }
            }
        });

        //初始化列表
        adapter = new SettlementRecordAdapter(mContext, list);
        xlv.setXListViewListener(this);
        // Pull-to-refresh and load-more start disabled and are switched only through
        // setRefreshEnable and setPullLoadEnable.
        xlv.setPullRefreshEnable(false);
        xlv.setPullLoadEnable(false);
        xlv.setAdapter(adapter);
    }

    /**
     * 初始化tab
     */
    private void initTab()
    {
        // Overwrites the fixed title set in initTabs with the period text.
        mTitles[0]=dateTitle;

    }

    @Override
    protected void initPresenter()
    {
        mBasePresenter=new BaseStatisticPresenterImpl(this);
    }


    private void updateTabData(){
        // Clears first so that calls after a filter replace the tabs instead of appending
        // duplicates.
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++)
        {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabs.setTabData(mTabEntities);
    }



    @Override
    public void setItems(@Nullable List<DiscountBill> list)
    {
        // A null list empties the shared list, and any other list is appended to it; for example,
        // 20 rows followed by 20 more gives 40. The adapter is not notified here; dataNotify does
        // that.
        if (list==null)
        {
            this.list.clear();
        }
        else
        {
            this.list.addAll(list);
        }

    }

    @Override
    public void dataNotify()
    {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setDataExceptionMsg()
    {
        mTvDataError.setText(Base.getResources().getString(R.string.no_data));
    }

    @Override
    public void setRecordsTypes(List<RecordType> recordTypes)
    {
        this.recordTypes=recordTypes;
    }

    @Override
    public void setTypes(List<String> types)
    {

    }

    @Override
    protected void showNetExceptionView(int value)
    {
        mRlNetworkError.setVisibility(value);
    }

    @Override
    protected void showDataExceptionView(int value)
    {
        mRlDataError.setVisibility(value);
    }

    @Override
    protected void showDataView(int value)
    {
        xlv.setVisibility(value);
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
        // Null messages are ignored rather than shown as an empty toast.
        if (message!=null)
        {
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin()
    {
        startActivityToLogin(this);
    }

    @Override
    public void setTime(String startTime, String endTime)
    {
        setStartTime(startTime);
        setEndTime(endTime);
    }

    @Override
    public void onFilter(int index, String title)
    {
        dropDownLayout.closeMenu();
        // Only index 0 exists, so a filter title replaces the period tab text; the new times
        // themselves arrive separately through setTime.
        if (index==0)
        {
            mTitles[0]=title;
        }
        // Same first-page reset as initData, applied before querying again.
        offset=0;
        rows=Constant.PAGENUM;
        mBasePresenter.setQueryType(1);
        mBasePresenter.setRefreshTimes(0);


        getRecordList();
        // Tabs are rebuilt so the new title shows, and the selection is then cleared because the
        // menu was closed above.
        updateTabData();
        tabs.updateTabSelection(-1);

    }

    @Override
    public void setRefreshTime(Date date)
    {
        xlv.setRefreshTime(date);
    }

    @Override
    public void setPullLoadEnable(boolean enable)
    {
        xlv.setPullLoadEnable(enable);
    }

    @Override
    public void setRefreshEnable(boolean enable)
    {
        xlv.setPullRefreshEnable(enable);
    }

    @Override
    public void startActivityTo()
    {

    }

    @Override
    public void stop()
    {
        xlv.stopLoadMore();
        xlv.stopRefresh();
    }

    @Override
    public void onRefresh()
    {

        // A refresh reloads page one and increments the presenter's refresh counter, for example
        // from 2 to 3. The pre-increment stores the new value, not the old one.
        offset=0;
        rows=Constant.PAGENUM;
        mBasePresenter.setQueryType(1);

        int time=mBasePresenter.getRefreshTimes();
        mBasePresenter.setRefreshTimes(++time);         //刷新开始,刷新次数+1

        mBasePresenter.onRefresh(initParams());
    }

    @Override
    public void onLoadMore()
    {
        // The next page starts after the rows already held: with 40 items it sends offset 40, rows
        // Constant.PAGENUM and query type 2.
        offset=list.size();
        rows=Constant.PAGENUM;
        mBasePresenter.setQueryType(2);

        mBasePresenter.onLoadMore(initParams());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        mBasePresenter.onDestroy();
    }

    @OnClick(R.id.ll_refresh)
    public void onClick()
    {
        // Unlike initData, this does not reset offset, rows or the query type before querying.
        getRecordList();
    }

    @Override
    protected int getContentViewId()
    {
        return R.layout.activity_statistic_base;
    }
}
