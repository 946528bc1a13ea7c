/*
 * Connects DiscountStaticView to the statistics model. Each request method forwards its parameters
 * and turns every model callback into view calls. Successful results reach the view through
 * showDetail or setItems. No data, empty data, failure and request errors all pass null instead,
 * so the view handles them alike. The view reference is nullable and cleared by onDestroy, and
 * every callback checks it first, so responses that arrive after onDestroy are dropped.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.StatDetail;
import cn.com.pelrara.mobileparkbusiness.bo.StatRecord;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：优惠统计presenter<br>
 */
class DiscountStaticPresenter implements IDiscountStaticPresenter{
    @Nullable
    private DiscountStaticView discountStaticView;
    private DiscountStaticModel  discountStaticModel;

    DiscountStaticPresenter(@Nullable DiscountStaticView discountStaticView) {
        this.discountStaticView = discountStaticView;
        discountStaticModel=new DiscountStaticModelImple();
    }

    @Override
    public void getStatRecordDetail(Map<String, String> params) {

        discountStaticModel.getStatRecordDetail(params, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo info) {
                // The model calls onSuccess only after checking that data and this key are
                // non-null, so statDetail is non-null here.
                StatDetail statDetail = (StatDetail) info.getData().get("statRecordDetail");
                // Checked inside each callback because the response may arrive after onDestroy has
                // cleared the view.
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.showDetail(statDetail);
                }
            }

            @Override
            public void onNoData() {
                // No data, empty data, failure and request error all end in showDetail(null), so
                // the view cannot tell these outcomes apart.
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.showDetail(null);
                }
            }

            @Override
            public void onEmptyData() {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.showDetail(null);
                }
            }

            @Override
            public void onFail(ResultInfo info) {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.showDetail(null);
                }
            }

            @Override
            public void onRequestError(String response) {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.showDetail(null);
                }
            }

            @Override
            public void onReLogin() {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.reLogin();
                }
            }
        });
    }

    @Override
    public void getStatRecordList(Map<String, String> params) {
        discountStaticModel.getStatRecordList(params, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo info) {
                // Unchecked cast; the model parsed this key as List<StatRecord> and calls
                // onSuccess only for a non-empty list.
                List<StatRecord> items = (List<StatRecord>) info.getData().get("statRecordList");
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.setItems(items);
                }
            }

            @Override
            public void onNoData() {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    // As with the detail request, every non-success data outcome hands the view
                    // null rather than an empty list.
                    discountStaticView.setItems(null);
                }
            }

            @Override
            public void onEmptyData() {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.setItems(null);
                }
            }

            @Override
            public void onFail(ResultInfo info) {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.setItems(null);
                }
            }

            @Override
            public void onRequestError(String response) {
                if (discountStaticView != null) {
                    discountStaticView.hidePd();
                    discountStaticView.setItems(null);
                }
            }

            @Override
            public void onReLogin() {
                if (discountStaticView != null) {
                    discountStaticView.reLogin();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // After this, callbacks still pending do nothing, because each one checks the view for
        // null before using it.
        if (discountStaticView != null) {
            discountStaticView = null;
        }
    }
}
