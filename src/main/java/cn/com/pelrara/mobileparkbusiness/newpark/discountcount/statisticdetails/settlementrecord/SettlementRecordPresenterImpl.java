/*
 * Drives the settlement-record list screen. It checks the query map, hands it to
 * SettlementRecordModelImpl with itself as listener, and turns each listener callback into calls
 * on a BaseStatisticView. The queryType and getRefreshTimes values from BaseListPresenter decide
 * whether a callback treats the request as a first load, a refresh or a further page. Every
 * callback first checks the view, so once onDestroy nulls it, results are dropped.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.common.utils.LogUtil;
import cn.com.pelrara.mobileparkbusiness.constance.Constant;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListListener;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListPresenter;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SettlementRecordPresenterImpl extends BaseListPresenter implements SettlementRecordPresenter, BaseListListener{
    private String TAG = getClass().getSimpleName();
    @Nullable
    private BaseStatisticView mBaseStatisticView;
    /**
     * Created in the constructor and never replaced, so every query goes through the same model.
     */
    private SettlementRecordModel mSettlementRecordModel;
    public SettlementRecordPresenterImpl(@Nullable BaseStatisticView view) {
        this.mBaseStatisticView = view;
        mSettlementRecordModel = new SettlementRecordModelImpl();
    }

    @Override
    public void getSettlementRecordList(@Nullable Map<String, String> map) {
        if (mBaseStatisticView != null) {
            mBaseStatisticView.showPd();
            // A null map ends the request at once: the progress dialog is shown and then hidden,
            // and a toast asks the user to choose a statistics period.
            if (map == null) {
                mBaseStatisticView.showToast("请选择统计周期");
                mBaseStatisticView.stop();
                mBaseStatisticView.hidePd();
                return;
            }
        }
        mSettlementRecordModel.doQuery(null, map, null, null, this);
    }

    /**
     * Dropping the view makes every later callback do nothing, so responses that arrive after the
     * screen closes touch no views.
     */
    @Override
    public void onDestroy() {
        if (mBaseStatisticView != null) {
            mBaseStatisticView = null;
        }
    }

    @Override
    public void stop() {
        if (mBaseStatisticView != null) {
            mBaseStatisticView.stop();
        }
    }

    @Override
    public void onSuccess(@NonNull ResultInfo resultInfo) {
        if (mBaseStatisticView != null) {
            mBaseStatisticView.showOnSuccess();
            mBaseStatisticView.hidePd();
            mBaseStatisticView.setRefreshEnable(true);
            List<DiscountBill> list = (List<DiscountBill>) resultInfo.getData().get("settlementRecordList");
            // With queryType 1 the view's items are cleared and the refresh time is recorded
            // before the new page is set; for other types the page is set without clearing.
            if (queryType == 1) {
                mBaseStatisticView.setItems(null);
                Date date = new Date();
                mBaseStatisticView.setRefreshTime(date);
            }
            mBaseStatisticView.setItems(list);
            mBaseStatisticView.showOnSuccess();
            // A page shorter than Constant.PAGENUM is treated as the last one, so load-more is
            // turned off; a full page leaves it on.
            if (list.size() < Constant.PAGENUM) {
                mBaseStatisticView.setPullLoadEnable(false);
            } else {
                mBaseStatisticView.setPullLoadEnable(true);
            }

            mBaseStatisticView.setRefreshEnable(true);
            mBaseStatisticView.dataNotify();
            LogUtil.i(TAG, "onSuccess");
        }
    }

    @Override
    public void onNoData() {
        if (mBaseStatisticView != null) {
            mBaseStatisticView.showDataException();
            mBaseStatisticView.hidePd();

            // queryType 2 turns off further loading; otherwise the first load (getRefreshTimes()
            // of 0) shows the exception page with its message, and later refreshes show only a
            // toast.
            if (queryType == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("数据加载失败...");
            } else {
                if (getRefreshTimes() == 0) {
                    mBaseStatisticView.showDataException();
                    mBaseStatisticView.setDataExceptionMsg();
                }
                else {
                    mBaseStatisticView.showToast("数据加载失败...");
                }
            }
            LogUtil.i(TAG,"onNoData");
        }
    }

    @Override
    public void onEmptyData() {
        if (mBaseStatisticView != null) {
            mBaseStatisticView.showDataException();
            mBaseStatisticView.hidePd();

            if (queryType == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("没有更多数据...");
            } else {
                // On the first load an empty result clears the items and turns off both refresh
                // and load-more, leaving only the exception page.
                if (getRefreshTimes() == 0) {
                    mBaseStatisticView.showDataException();
                    mBaseStatisticView.setItems(null);
                    mBaseStatisticView.setDataExceptionMsg();
                    mBaseStatisticView.setPullLoadEnable(false);
                    mBaseStatisticView.setRefreshEnable(false);
                    mBaseStatisticView.dataNotify();
                }
                else {
                    mBaseStatisticView.showToast("刷新失败...");
                }
            }
            LogUtil.i(TAG,"onEmptyData");
        }
    }

    @Override
    public void onFail(ResultInfo resultInfo) {
        if (mBaseStatisticView != null) {
            // A failed or not-logged-in result is reported as a network exception, split by
            // queryType and refresh count in the same way as onNoData.
            mBaseStatisticView.showNetEeception();
            mBaseStatisticView.hidePd();
            if (getQueryType() == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("网络异常，请检查网络...");
            } else {
                if (getRefreshTimes() == 0) {
                    mBaseStatisticView.showNetEeception();
                }
                else {
                    mBaseStatisticView.showToast("网络异常，请检查网络...");
                }
            }
            LogUtil.i(TAG,"onFail");
        }
    }

    /**
     * Passes the model's re-login signal straight to the view.
     */
    @Override
    public void onReLogin() {
        if (mBaseStatisticView != null) {
            mBaseStatisticView.reLogin();
        }
    }

    @Override
    public void onRequestError(String s) {
        if (mBaseStatisticView != null) {
            // Calls stop here because the model's error path does not call stop itself.
            mBaseStatisticView.stop();
            mBaseStatisticView.showNetEeception();
            mBaseStatisticView.hidePd();
            if (getQueryType() == 2) {
                mBaseStatisticView.setPullLoadEnable(false);
                mBaseStatisticView.showToast("网络异常，请检查网络...");
            } else {
                if (getRefreshTimes() == 0) {
                    mBaseStatisticView.showNetEeception();
                }
                else {
                    mBaseStatisticView.showToast("网络异常，请检查网络...");
                }

            }
            LogUtil.i(TAG,"onRequestError");
        }
    }

    /**
     * Refresh and load-more send the same request; only queryType, read in the callbacks, tells
     * their results apart.
     */
    @Override
    public void onRefresh(Map<String, String> map) {
        mSettlementRecordModel.doQuery(null, map, null, null, this);
    }

    @Override
    public void onLoadMore(Map<String, String> map) {
        mSettlementRecordModel.doQuery(null, map, null, null, this);
    }
}
