/*
 * Base activity for paged statistics lists, holding the query state that subclasses send: paging
 * offset and row count, sort order and column, time range and record types, plus the tab fragments
 * and icons. onCreate passes any launch intent to handleIntent, then calls initPresenter before
 * initTabs, so tabs can rely on the presenter and request conditions already existing.
 * getRecordList sends the subclass's URL, parse tag, item class and params through mBasePresenter.
 * The three show* methods each make exactly one of the data, data-exception and network-exception
 * views visible and hide the other two.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.dropmenu.tab.listener.CustomTabEntity;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListFragmentActivity;

import java.util.ArrayList;
import java.util.List;

//列表显示基类
public abstract class BaseListStatisticsFragmentActivity extends BaseListFragmentActivity {

    /**
     * Cleared by initType once types are requested, and set back to true by every onCreate.
     */
    public boolean isInitView = true;   //仅在第一次初始化时为true

    protected String[] mTitles;  //tabTitle

    /**
     * Paging window for requests; rows starts at Constant.PAGENUM, the size the presenter compares
     * each returned page against to decide whether loading more stays enabled.
     */
    protected int offset = 0;    //分页加载
    protected int rows = Constant.PAGENUM;

    @NonNull
    protected String order = "desc";
    protected String sortColName;//排序字段

    /**
     * Null until a subclass picks a period.
     */
    @Nullable
    protected String startTime;
    @Nullable
    protected String endTime;
    protected List<RecordType> recordTypes = new ArrayList<>();

    /**
     * Null until initPresenter assigns it; getRecordList dereferences it.
     */
    protected BaseStatisticPresenterImpl mBasePresenter; //presenter
    protected ArrayList<Fragment> fragments;
    protected int[] mIconUnselectIds;//tabicon
    protected int[] mIconSelectIds;//tabicon
    @NonNull
    protected ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentViewId());
        if (getIntent() != null)
            handleIntent(getIntent());
        // The presenter has to exist before initTabs, which may trigger the first query.
        initPresenter();
        isInitView = true;
        initTabs();
    }

    protected void handleIntent(Intent intent) {
    }

    //初始化presenter，初始化请求条件等
    protected abstract void initPresenter();

    protected int getContentViewId() {
        return R.layout.activity_statistic_base;
    }

    protected abstract void initTabs();

    /**
     * initParams may return null, which the presenter answers with a toast asking for a statistics
     * period instead of sending a request.
     */
    protected void getRecordList() {
        mBasePresenter.getRecordList(getUrl(), getParseTag(), getClazz(), initParams());
    }

    protected abstract String getParseTag();

    protected abstract void getType();

    @NonNull
    protected abstract Class getClazz();

    @Nullable
    protected abstract String getUrl();

    protected abstract void initView();

    /**
     * Runs getType only when passed true, clearing isInitView so callers that pass that flag fetch
     * types once per onCreate.
     */
    protected void initType(boolean isInitType) {  // 仅在第一次加载时执行
        if (isInitType) {
            isInitView = false;
            getType();
        }
    }

    protected abstract void showDataView(int visibility);

    protected abstract void showDataExceptionView(int visibility);

    protected abstract void showNetExceptionView(int visibility);

    public void showDataException() {
        showDataView(View.GONE);
        showDataExceptionView(View.VISIBLE);
        showNetExceptionView(View.GONE);
    }

    public void showNetEeception() {
        showDataView(View.GONE);
        showDataExceptionView(View.GONE);
        showNetExceptionView(View.VISIBLE);
    }

    public void showOnSuccess() {
        showDataView(View.VISIBLE);
        showDataExceptionView(View.GONE);
        showNetExceptionView(View.GONE);
    }

}
