/*
 * Fetches coupon types through PurchaseCouponStatisticsModelImpl and turns a successful result
 * into the two lists a BaseStatisticView needs: RecordType entries carrying ids, and plain display
 * names. Both lists start with a '全部' entry with id -1, ahead of the server's types. Only success
 * and re-login reach the view; fail, request error, no data and empty data are ignored.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购券记录MVPPresenter层代码实现类
 *
 */

class PurchaseCouponStatisticsPresenterImpl implements PurchaseCouponStatisticsPresenter {
    public String TAG = getClass().getSimpleName();
    private BaseStatisticView mBaseStatisticView;

    private PurchaseCouponStatisticsModel mPurchaseCouponStatisticsModel;

    PurchaseCouponStatisticsPresenterImpl(BaseStatisticView baseStatisticView) {
        mBaseStatisticView = baseStatisticView;
        mPurchaseCouponStatisticsModel = new PurchaseCouponStatisticsModelImpl();
    }

    /**
     * 获取购券类型列表
     */
    @Override
    public void getTypeList(String url, String parseTag, Map<String, String> params) {
        mPurchaseCouponStatisticsModel.getTypeList(url, parseTag, params, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo result) {
                if (mBaseStatisticView != null) {
                    // Reads the fixed key "getCouponTypeList", which the model has already checked
                    // to be non-null and non-empty before calling onSuccess.
                    List<BusinessDiscountInfo> list = (List<BusinessDiscountInfo>) result.getData().get("getCouponTypeList");
                    // Order matters: castBeanList2StringList inserts a '全部' bean into this same
                    // list. The record list is therefore built first, from the untouched list; in
                    // the reverse order it would carry two '全部' entries.
                    mBaseStatisticView.setRecordsTypes(castBeanList2RecordList(list));
                    mBaseStatisticView.setTypes(castBeanList2StringList(list));
                }
            }

            @Override
            public void onFail(ResultInfo result) {

            }

            @Override
            public void onRequestError(String errorMsg) {

            }

            @Override
            public void onReLogin() {
                if (mBaseStatisticView != null) {
                    mBaseStatisticView.reLogin();
                }
            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    @NonNull
    private List<RecordType> castBeanList2RecordList(@NonNull List<BusinessDiscountInfo> list) {
        List<RecordType> data = new ArrayList<RecordType>();
        // Index 0 is the '全部' choice with id -1, so menu position 0 means all types and position p
        // maps to server item p-1.
        data.add(0, new RecordType(-1, "全部"));
        for (BusinessDiscountInfo discountInfo : list) {
            data.add(new RecordType(discountInfo.getDiscountID(), discountInfo.getDiscountName()));
        }
        return data;
    }

    @NonNull
    private List<String> castBeanList2StringList(@NonNull List<BusinessDiscountInfo> list) {
        List<String> dataList = new ArrayList<>();
        // Mutates the caller's list by prepending a '全部' bean, so the names line up by position
        // with the RecordType list.
        list.add(0, new BusinessDiscountInfo(-1, "全部"));
        if (list.size() == 0) {
            return dataList;
        }
        for (BusinessDiscountInfo businessDiscountInfo : list) {
            dataList.add(businessDiscountInfo.getDiscountName());
        }
        return dataList;
    }
}
