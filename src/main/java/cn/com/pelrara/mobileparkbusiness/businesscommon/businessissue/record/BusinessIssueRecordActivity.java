/*
 * Lists the business's issue records in a paged, pull-to-refresh list and lets the user revoke one
 * by tapping it and confirming. Refresh and load-more both go through loadData. The shared
 * LOAD_TYPE field tells buildParams which offset to send and tells each presenter callback which
 * UI state to restore. The adapter is built on the same mList instance that the callbacks change,
 * and they call notifyDataSetChanged afterwards. onResume reloads from offset zero each time the
 * screen comes back, for example after returning from the apply screen that onViewClicked opens.
 */
package cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.record;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.pelrara.mobileparkbusiness.BaseActivity;
import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.bo.BusinessIssue;
import cn.com.pelrara.mobileparkbusiness.businesscommon.businessissue.apply.BusinessIssueActivity;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.DateUtil;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;
import cn.com.pelrara.mobileparkbusiness.config.BusinessConfig;
import cn.com.pelrara.mobileparkbusiness.config.SysConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessIssueRecordActivity extends BaseActivity implements BusinessIssueRecordView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_page_title)
    TextView mTvPageTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * Set on each row tap and read by onDeleteSuccess to know which row to remove.
     */
    private int deletePosition = 0;

    private static int REFRESH = 0;
    private static int LOADMORE = 1;
    /**
     * Page size sent as the rows parameter for both refresh and load-more.
     */
    private static final int ROWS = 15;
    /**
     * Records which kind of load is in flight. buildParams uses it for the offset, and the
     * callbacks use it to choose whether to restore the swipe layout or the load-more footer.
     */
    private int LOAD_TYPE = REFRESH;

    private BusinessIssueRecordAdapter mAdapter;
    private ArrayList<BusinessIssue.DataBean> mList;
    private BusinessIssueRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_business_issue_record);
        ButterKnife.bind(this);
        mPresenter = new BusinessIssueRecordPresenterImpl(this);
        // ButterKnife.bind must come before initView, which uses the bound views. initData must
        // come before initAdapter because the adapter is given mList.
        initView();
        initData();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on mAdapter, which onCreate has already built by the time onResume runs.
        onRefresh();
    }

    private void initAdapter() {
        mAdapter = new BusinessIssueRecordAdapter(R.layout.item_business_issue_record, mList);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.setEmptyView(R.layout.no_data_view);
        mRvList.setAdapter(mAdapter);

        mRvList.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                // The position is kept in a field because the delete response arrives later, in
                // onDeleteSuccess.
                deletePosition = position;

                new AlertDialog.Builder(BusinessIssueRecordActivity.this).setTitle("撤销")
                        .setMessage("是否要撤销车牌【" + mList.get(position).getPlate() + "】的求助记录？").setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Parameters are built when the user confirms, from the mList entry at the
                        // tapped position.
                        mPresenter.deleteIssue(getDeleteParams(position));//撤销
                    }
                }).setNegativeButton("取消", null).show();
            }
        });
    }

    /**
     * Sends parkID and issueID as strings; appending "" turns each value into text.
     */
    private Map<String, String> getDeleteParams(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", BusinessConfig.getParkID() + "");
        map.put("issueID", mList.get(position).getIssueID() + "");
        return map;
    }


    private void initData() {
        mList = new ArrayList<>();
    }

    private void initView() {
        if (isSetStatusBar) {
            steepStatusBar();
        }
        mTvPageTitle.setText("商户求助记录");
        pd.setMessage("正在撤销求助记录...");

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void setItems(@Nullable List<BusinessIssue.DataBean> items) {

    }

    @Override
    public void showPd() {
        if (pd != null) {
            pd.show();
        }
    }

    @Override
    public void hidePd() {
        if (pd != null) {
            // The dismiss runs 1000 ms later through a Handler on the calling thread's looper, not
            // at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pd.dismiss();
                }
            }, 1000);
        }
    }

    @Override
    public void showToast(String s) {
        // Null messages are skipped, so callers can pass an error text without checking it.
        if (s != null) {
            Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void reLogin() {
        startActivityToLogin(this);
    }


    @OnClick(R.id.img_operate)
    public void onViewClicked() {
        //申请
        BusinessIssueActivity.startActivity(BusinessIssueRecordActivity.this, null);
    }


    @Override
    public void onRefresh() {
        LOAD_TYPE = REFRESH;
        // Load-more is disabled while a refresh runs so the two loads cannot overlap; each refresh
        // callback turns it back on.
        mAdapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        LOAD_TYPE = LOADMORE;
        // Pull-to-refresh is disabled during load-more for the same reason; the load-more
        // callbacks re-enable it.
        mSwipeLayout.setEnabled(false);
        loadData();
    }

    void loadData() {
        mPresenter.getBusinessIssueList(getUrl(), buildParams(), getParseTag(), getClazz());
    }

    private Class getClazz() {
        return BusinessIssue.DataBean.class;
    }

    private Map<String, String> buildParams() {
        Map<String, String> map = new HashMap<>();
        map.put("parkID", BusinessConfig.getParkID() + "");
        map.put("businessID", BusinessConfig.getBusinessID() + "");
        map.put("issueType", getIssueType() + "");
        // The current time, formatted by DateUtil.dateToFormatStr, is sent as the query end time.
        map.put("applyEndTime", getAppleEndTime());//查询截止时间
        // Refresh always asks from offset 0, and load-more asks from the current list size: with
        // 30 rows loaded, the next request is offset 30, rows 15.
        map.put("offset", (LOAD_TYPE == REFRESH ? 0 : mList.size()) + "");
        map.put("rows", ROWS + "");
        return map;
    }

    private String getAppleEndTime() {
        return DateUtil.dateToFormatStr(new Date());
    }

    private int getIssueType() {
        return -1;
    }

    private String getUrl() {
        return SysConfig.getServerURL() + "/app/businessissue/getbusinessissuelist";
    }

    private String getParseTag() {
        return "businessIssueRecord";
    }

    @Override
    public void onSuccess(List<BusinessIssue.DataBean> result) {
        // On refresh the old rows are dropped before the result is added, so the first page
        // replaces the list rather than extending it.
        if (LOAD_TYPE == REFRESH) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);

            mList.clear();
        } else if (LOAD_TYPE == LOADMORE) {
            // Closes the load-more footer state and turns load-more and pull-to-refresh back on
            // for the next page.
            mAdapter.loadMoreEnd(false);
            mAdapter.setEnableLoadMore(true);
            mAdapter.loadMoreComplete();
            mSwipeLayout.setEnabled(true);
        }

        // A null result leaves the list empty and refreshes the adapter.
        if (result == null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        mList.addAll(result);

        mAdapter.notifyDataSetChanged();
        // The adapter turns off load-more when the rows do not fill the RecyclerView, so a short
        // first page does not trigger another request.
        mAdapter.disableLoadMoreIfNotFullPage(mRvList);
    }

    @Override
    public void onNoData() {
        // In refresh mode this only stops the spinner. In load-more mode it tells the user there
        // is no more data and marks the end of the list; onEmptyData behaves the same way.
        if (LOAD_TYPE == REFRESH) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else if (LOAD_TYPE == LOADMORE) {
            showToast("没有更多数据！");
            mAdapter.loadMoreEnd(false);
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onEmptyData() {
        if (LOAD_TYPE == REFRESH) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else if (LOAD_TYPE == LOADMORE) {
            showToast("没有更多数据！");
            mAdapter.loadMoreEnd(false);
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onFail(ResultInfo result) {
        // The load state is reset before the toast, so the spinner or footer stops even when the
        // message is empty.
        resetLoadState();
        showToast(StringUtil.isNull2(result.getMessage())?"加载失败，请稍后再试！":result.getMessage());
    }

    @Override
    public void onRequestError(String errMsg) {
        resetLoadState();
        showToast(StringUtil.isNull2(errMsg)?"数据请求失败，请稍后再试！":errMsg);
    }

    private void resetLoadState() {
        // A refresh failure stops the spinner and re-enables load-more. A load-more failure marks
        // the footer as failed and re-enables pull-to-refresh.
        if (LOAD_TYPE == REFRESH) {
            mSwipeLayout.setRefreshing(false);
            mAdapter.setEnableLoadMore(true);
        } else if (LOAD_TYPE == LOADMORE) {
            mAdapter.loadMoreFail();
            mSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onDeleteSuccess() {
        showToast("撤销成功！");
        // Removes the row at the position stored when it was tapped.
        mAdapter.remove(deletePosition);
    }

    @Override
    public void onDeleteFail(String errMsg) {
        showToast(StringUtil.isNull2(errMsg)?"撤销失败！":errMsg);
    }

    /**
     * Starts this screen from any Context with a plain Intent that carries no extras.
     */
    public static void actionActivity(Context context) {
        Intent intent = new Intent(context, BusinessIssueRecordActivity.class);
        context.startActivity(intent);
    }
}
