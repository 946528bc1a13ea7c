/*
 * Loads coupon types through PurchaseCouponRecordsModelImpl and hands them to a BaseStatisticView
 * as two parallel lists. Each list starts with a "全部" entry built with -1. Only success and
 * re-login reach the view; the failure, empty, no-data and request-error callbacks do nothing.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PurchaseCouponRecordsPresenterImpl implements PurchaseCouponRecordsPresenter {

    private PurchaseCouponRecordsModel mPurchaseCouponRecordsModel;
    private BaseStatisticView mBaseStatisticView;
    public String TAG = getClass().getSimpleName();

    PurchaseCouponRecordsPresenterImpl(BaseStatisticView baseStatisticView) {
        this.mBaseStatisticView = baseStatisticView;
        this.mPurchaseCouponRecordsModel = new PurchaseCouponRecordsModelImpl();
    }

    @Override
    public void getTypeList(String url, final String parseTag, Map<String, String> params) {
        mPurchaseCouponRecordsModel.getTypeList(url, parseTag, params, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo resultInfo) {
                // The view may be null, and both active callbacks check for that before touching
                // it.
                if (mBaseStatisticView != null) {
                    List<BusinessDiscountInfo> businessDiscountInfoList = (List<BusinessDiscountInfo>) resultInfo.getData().get("getCouponTypeList");
                    // Order matters: castBeanList2StringList inserts its placeholder into the same
                    // list it receives. Building the record list first keeps that list free of the
                    // inserted bean. Example: types A and B give records [全部, A, B] and strings
                    // [全部, A, B]. With the calls swapped, the records would also pick up the
                    // inserted placeholder.
                    mBaseStatisticView.setRecordsTypes(castBeanList2RecordList(businessDiscountInfoList));
                    mBaseStatisticView.setTypes(castBeanList2StringList(businessDiscountInfoList));
                }
            }

            @Override
            public void onReLogin() {
                if (mBaseStatisticView != null) {
                    mBaseStatisticView.reLogin();
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onRequestError(String error) {

            }
        });
    }

    @NonNull
    private List<RecordType> castBeanList2RecordList(@NonNull List<BusinessDiscountInfo> dataList) {
        // Builds a fresh list with a RecordType (-1, "全部") first, then one RecordType per bean
        // from its discount id and name. Its size is the input size plus one.
        List<RecordType> recordTypeList = new ArrayList<>();
        recordTypeList.add(0, new RecordType(-1, "全部"));

        for (BusinessDiscountInfo businessDiscountInfo : dataList) {
            recordTypeList.add(new RecordType(businessDiscountInfo.getDiscountID(), businessDiscountInfo.getDiscountName()));
        }
        return recordTypeList;
    }

    @NonNull
    private List<String> castBeanList2StringList(@NonNull List<BusinessDiscountInfo> dataList) {
        List<String> typeList = new ArrayList<>();
        // Unlike castBeanList2RecordList, this inserts the placeholder bean into the caller's list
        // at index 0 before reading names. The caller's list therefore grows by one.
        dataList.add(0, new BusinessDiscountInfo(-1, "全部"));
        if (dataList.size() != 0) {
            for (BusinessDiscountInfo data : dataList) {
                typeList.add(data.getDiscountName());
            }
        }
        return typeList;
    }

}
