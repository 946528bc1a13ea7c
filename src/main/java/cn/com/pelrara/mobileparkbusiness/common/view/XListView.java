/*
 * ListView with a pull-down refresh header at position 0 and a "查看更多" (load more) footer.
 * onTouchEvent follows finger movement: a downward drag while the top row is visible changes the
 * header height, and an upward drag on the last row adds to mPullUpDistance. On release, the view
 * either starts a refresh or collapses the header, and it starts loading more when the upward pull
 * went far enough. The flags mPullRefreshing and mPullLoading block a second trigger until the
 * caller calls stopRefresh or stopLoadMore through the IXListViewListener.
 */
package cn.com.pelrara.mobileparkbusiness.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.pelrara.mobileparkbusiness.R;
import cn.com.pelrara.mobileparkbusiness.common.utils.Format;
import cn.com.pelrara.mobileparkbusiness.common.utils.StringUtil;

import java.util.Date;

/**
 * 支持下拉刷新、上拉加载更多的列表。
 * 列表头（位置0）为下拉刷新区域，列表尾为“查看更多”，点击或在底部上拉时加载更多。
 */
public class XListView extends ListView {

    /** 底部上拉超过此距离（px）松开时加载更多 */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /** 下拉阻尼 */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * -1 means no previous Y position is recorded; the value is reset to -1 on release or cancel.
     */
    private float mLastY = -1;
    /**
     * Total upward finger movement, in pixels, since ACTION_DOWN while the last row is visible.
     */
    private float mPullUpDistance = 0;

    private IXListViewListener mListViewListener;

    // 列表头
    private final View mHeaderContainer;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final ProgressBar mHeaderProgress;
    /**
     * Read from the layout params, so the layout must give this view an explicit height. It is
     * both the header height shown while refreshing and the height the drag must pass to trigger a
     * refresh on release.
     */
    private final int mHeaderContentHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    // 列表尾
    private final View mFooterContent;
    private final TextView mFooterHint;
    private final ProgressBar mFooterProgress;
    /**
     * Load-more starts disabled, so clicking the footer does nothing until setPullLoadEnable(true)
     * is called.
     */
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflating with this as the parent, but without attaching, gives the header layout params
        // that a ListView can use.
        View headerView = inflater.inflate(R.layout.xlistview_header, this, false);
        mHeaderContainer = headerView.findViewById(R.id.xlistview_header_container);
        mHeaderHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        mHeaderProgress = (ProgressBar) headerView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderContentHeight = headerView.findViewById(R.id.xlistview_header_content).getLayoutParams().height;
        // The header is not selectable, so it never reports item clicks, and adapter items start
        // at position 1.
        addHeaderView(headerView, null, false);

        View footerView = inflater.inflate(R.layout.xlistview_footer, this, false);
        mFooterContent = footerView.findViewById(R.id.xlistview_footer_content);
        mFooterHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgress = (ProgressBar) footerView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Like the header, the footer is not selectable; only a click on its content view starts
        // load-more.
        addFooterView(footerView, null, false);
    }

    /**
     * 设置刷新、加载更多的监听
     */
    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * 是否允许下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    /**
     * 是否允许加载更多，不允许时隐藏“查看更多”
     */
    public void setPullLoadEnable(boolean enable) {
        // Turning load-more on also clears any stuck loading state and restores the hint text.
        mEnablePullLoad = enable;
        if (enable) {
            mPullLoading = false;
            showFooterNormal();
            mFooterContent.setVisibility(View.VISIBLE);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    /**
     * 设置上次刷新时间
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    public void setRefreshTime(Date date) {
        // The time is shown as yyyy-MM-dd HH:mm:ss.
        setRefreshTime(StringUtil.formatDate(date, Format.DATA_FORMAT_YMDHMS_EN.toString()));
    }

    /**
     * 显示刷新状态并通知刷新（在消息队列中调用 onRefresh）；正在刷新时不重复触发
     */
    public void startRefresh() {
        // A refresh already in progress blocks a second one until stopRefresh is called.
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        showHeaderRefreshing();
        // onRefresh is posted to the message queue so it runs after the header has been expanded;
        // with no listener set, the header is reset at once.
        post(new Runnable() {
            @Override
            public void run() {
                if (mListViewListener != null) {
                    mListViewListener.onRefresh();
                } else {
                    stopRefresh();
                }
            }
        });
    }

    /**
     * 结束刷新，收起列表头
     */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderProgress.setVisibility(View.INVISIBLE);
        mHeaderHint.setText("下拉刷新");
        setHeaderVisibleHeight(0);
    }

    /**
     * 结束加载更多
     */
    public void stopLoadMore() {
        mPullLoading = false;
        showFooterNormal();
    }

    private void startLoadMore() {
        // Does nothing while load-more is disabled or a load is already running.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        // The progress bar replaces the hint until stopLoadMore calls showFooterNormal.
        mFooterHint.setVisibility(View.GONE);
        mFooterProgress.setVisibility(View.VISIBLE);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void showFooterNormal() {
        mFooterProgress.setVisibility(View.GONE);
        mFooterHint.setText("查看更多");
        mFooterHint.setVisibility(View.VISIBLE);
    }

    private void showHeaderRefreshing() {
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHint.setText("正在加载...");
        setHeaderVisibleHeight(mHeaderContentHeight);
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
        // Negative heights are clamped to 0, so an upward drag can never shrink the header below
        // closed.
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Sets a starting point when the first event seen is not ACTION_DOWN, so the first delta
        // is 0 instead of being measured from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUpDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header follows the drag only when refresh is enabled, no refresh is running,
                // the top row is visible, and the header is already open or the finger is moving
                // down. It grows by one 1.8th of the finger movement, so a 90 px drag opens it by
                // 50 px. Otherwise, an upward move on the last row adds to mPullUpDistance.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 下拉列表头
                    setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
                    // The hint reads "松开刷新数据" (release to refresh) once the header is taller than
                    // its content and "下拉刷新" (pull to refresh) otherwise.
                    mHeaderHint.setText(getHeaderVisibleHeight() > mHeaderContentHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the list pinned at the top while the header is being pulled.
                    setSelection(0);
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // 底部上拉
                    mPullUpDistance -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // An open header taller than its content starts a refresh, and any other open
                // header collapses to 0. Here onRefresh is called directly rather than posted as
                // in startRefresh.
                if (!mPullRefreshing && getHeaderVisibleHeight() > 0) {
                    if (mEnablePullRefresh && getHeaderVisibleHeight() > mHeaderContentHeight) {
                        mPullRefreshing = true;
                        showHeaderRefreshing();
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else {
                        setHeaderVisibleHeight(0);
                    }
                }
                // For example, a 60 px upward pull ending on the last row is more than 50, so
                // loading more starts.
                if (mPullUpDistance > PULL_LOAD_MORE_DELTA && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                mPullUpDistance = 0;
                break;
            default:
                break;
        }
        // Every event still goes to ListView, so normal scrolling and clicks keep working
        // alongside the pull handling.
        return super.onTouchEvent(ev);
    }

    /**
     * 刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
