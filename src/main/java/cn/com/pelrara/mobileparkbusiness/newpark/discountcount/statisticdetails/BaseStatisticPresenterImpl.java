/*
 * Presenter that connects a BaseStatisticView to BaseStatisticModelImpl and serves as the model's
 * listener. getRecordList stores the URL, item class and parse tag, and onRefresh and onLoadMore
 * reuse them with new params, so getRecordList must run first. Every callback checks the view for
 * null, because onDestroy drops it, then branches on queryType and getRefreshTimes from
 * BaseListPresenter. queryType 2 disables loading more and only toasts. When getRefreshTimes is 0
 * the exception view is shown. Other cases toast.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListPresenter;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BaseStatisticPresenterImpl extends BaseListPresenter
        implements BaseStatisticPresenter, BaseListListener {
    private String TAG = getClass().getSimpleName();
    private BaseStatisticView mBaseStatisticView;
    private BaseStatisticModel mBaseStatisticModel;

    private String url;
    private Class clazz;
    private String parseTag;

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParseTag(String parseTag) {
        this.parseTag = parseTag;
    }

    public BaseStatisticPresenterImpl(BaseStatisticView baseStatisticView) {
        mBaseStatisticView = baseStatisticView;
        mBaseStatisticModel = new BaseStatisticModelImpl();
    }

    /**
     * Shows the progress dialog first; with null params it toasts, stops the list and hides the
     * dialog without querying.
     */
    @Override
    public void getRecordList(String url, String parseTag, Class clazz, @Nullable Map<String, String> params) {
        if (null != mBaseStatisticView) {
            mBaseStatisticView.showPd();
            if (params == null) {
                mBaseStatisticView.showToast("请选择统计周期");
                mBaseStatisticView.stop();
                mBaseStatisticView.hidePd();
                return;
            }
        }
        // Kept for later onRefresh and onLoadMore calls.
        setUrl(url);
        setClazz(clazz);
        setParseTag(parseTag);
        mBaseStatisticModel.doQuery(url, params, clazz, parseTag, this);
    }


    @Override
    public void stop() {
        if (null != mBaseStatisticView)
            mBaseStatisticView.stop();
    }

    /**
     * Same query as the last getRecordList; only params change.
     */
    @Override
    public void onRefresh(Map<String, String> params) {
        mBaseStatisticModel.doQuery(url, params, clazz, parseTag, this);
    }

    @Override
    public void onLoadMore(Map<String, String> params) {
        mBaseStatisticModel.doQuery(url, params, clazz, parseTag, this);
    }

    @Override
    public void onSuccess(@NonNull ResultInfo resultInfo) {
        if (null != mBaseStatisticView) {
            mBaseStatisticView.showOnSuccess();
            mBaseStatisticView.setRefreshEnable(true);

            // Non-empty here, because the model calls onSuccess only after checking this same key.
            List list = (List) resultInfo.getData().get(parseTag);


            // For queryType 1 the view is given null before the new list, and the refresh time is
            // stamped with the current moment.
            if (queryType == 1) {
                mBaseStatisticView.setItems(null);
                Date date = new Date();
                mBaseStatisticView.setRefreshTime(date);
            }
            mBaseStatisticView.setItems(list);
            mBaseStatisticView.showOnSuccess();

            // With a page size of 10, a 7-row page turns pull-to-load off, while a 10-row page
            // keeps it on.
            if (list.size() < Constant.PAGENUM)
                mBaseStatisticView.setPullLoadEnable(false);
            else
                mBaseStatisticView.setPullLoadEnable(true);
            mBaseStatisticView.setRefreshEnable(true);
            mBaseStatisticView.dataNotify();
            LogUtil.i(TAG, "onSuccess");
            hidePd();
        }
    }

    /**
     * Hides the dialog after Constant.HIDE_PD_DELAY_TIME on the calling thread's Looper,
     * re-checking the view at run time because onDestroy may have cleared it meanwhile.
     */
    private void hidePd() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != mBaseStatisticView) {
                    mBaseStatisticView.hidePd();
                }
            }
        }, Constant.HIDE_PD_DELAY_TIME);
    }

    /**
     * Reached when a successful reply has no data map.
     */
    @Override
    public void onNoData() {

        if (null != mBaseStatisticView) {
            mBaseStatisticView.showDataException();
            if (queryType == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("数据加载失败...");
            } else if (getRefreshTimes() == 0) {
                // 没有数据
                mBaseStatisticView.showDataException();
                mBaseStatisticView.setDataExceptionMsg();
            } else {
                mBaseStatisticView.showToast("数据加载失败...");
            }
            hidePd();
            LogUtil.i(TAG, "onNoData");
        }
    }

    /**
     * For queryType 2 this means no more pages. On a first load the items are cleared and both
     * refresh and load-more are disabled; otherwise it toasts.
     */
    @Override
    public void onEmptyData() {
        if (null != mBaseStatisticView) {
            if (queryType == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("没有更多数据...");
            } else if (getRefreshTimes() == 0) {
                // 没有数据
                mBaseStatisticView.showDataException();
                mBaseStatisticView.setItems(null);
                mBaseStatisticView.setDataExceptionMsg();
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.setRefreshEnable(false);
                mBaseStatisticView.dataNotify();
            } else {
                mBaseStatisticView.showToast("刷新失败...");
            }
            hidePd();
            LogUtil.i(TAG, "onEmptyData");
        }
    }

    /**
     * Shows the network-exception view in every branch; only the toast depends on queryType and
     * refresh count.
     */
    @Override
    public void onFail(ResultInfo resultInfo) {
        if (null != mBaseStatisticView) {
            // 请求异常
            mBaseStatisticView.showNetEeception();
            if (getQueryType() == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("网络异常，请检查网络...");
            } else if (getRefreshTimes() == 0) {
                mBaseStatisticView.showNetEeception();
            } else {
                mBaseStatisticView.showToast("网络异常，请检查网络...");
            }
            hidePd();
            LogUtil.i(TAG, "onFail");
        }
    }

    /**
     * Calls stop() on the view itself, since the model does not call the listener's stop() after a
     * transport error.
     */
    @Override
    public void onRequestError(String errorMsg) {
        if (null != mBaseStatisticView) {
            // 请求出错
            mBaseStatisticView.stop();
            mBaseStatisticView.showNetEeception();
            if (getQueryType() == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("网络异常，请检查网络...");
            } else if (getRefreshTimes() == 0) {
                mBaseStatisticView.showNetEeception();
            } else {
                mBaseStatisticView.showToast("网络异常，请检查网络...");
            }
            hidePd();
            LogUtil.i(TAG, "onRequestError");
        }
    }

    /**
     * Leaves the progress dialog as is; the view's reLogin handles the rest.
     */
    @Override
    public void onReLogin() {
        if (null != mBaseStatisticView)
            mBaseStatisticView.reLogin();
    }

    /**
     * After this, every callback and any pending delayed hide does nothing.
     */
    @Override
    public void onDestroy() {
        if (null != mBaseStatisticView)
            mBaseStatisticView = null;
    }


}
