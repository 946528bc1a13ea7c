/*
 * Loads coupon types through SendCouponStatisticsModelImpl and hands them to a BaseStatisticView
 * in two shapes: RecordType entries carrying id and name, and plain names. Both lists begin with a
 * "全部" entry of id -1, placed ahead of the server's types. Only the success and re-login callbacks
 * act on the view, and each checks the view reference for null before using it.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SendCouponStatisticsPresenterImpl implements SendCouponStatisticsPresenter {

    public String TAG = getClass().getSimpleName();
    private BaseStatisticView mBaseStatisticView;
    private SendCouponStatisticsModel mSendCouponStatisticsModel;

    SendCouponStatisticsPresenterImpl(BaseStatisticView baseStatisticView) {
        mBaseStatisticView = baseStatisticView;
        mSendCouponStatisticsModel = new SendCouponStatisticsModelImpl();
    }

    @Override
    public void getTypeList(String url, String parseTag, Map<String, String> params) {

        mSendCouponStatisticsModel.getTypeList(url, parseTag, params, new BaseNetListener() {
            @Override
            public void onSuccess(ResultInfo resultInfo) {
                if (mBaseStatisticView != null) {
                    List<BusinessDiscountInfo> couponTypes = (List<BusinessDiscountInfo>) resultInfo.getData().get("getCouponTypeList");

                    // The record list must be built first. castBeanList2StringList inserts the
                    // "全部" item into couponTypes itself, so swapping these two calls would give
                    // the record list that item twice: once from the list and once added.
                    mBaseStatisticView.setRecordsTypes(castBeanList2RecordList(couponTypes));
                    mBaseStatisticView.setTypes(castBeanList2StringList(couponTypes));
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {

            }

            @Override
            public void onRequestError(String result) {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onReLogin() {
                if (mBaseStatisticView != null) {
                    mBaseStatisticView.reLogin();
                }
            }
        });
    }

    private List<RecordType> castBeanList2RecordList(List<BusinessDiscountInfo> list) {
        List<RecordType> recordTypeList = new ArrayList<>();
        // Index 0 is the "全部" option with id -1, so a server list of 3 types yields 4 entries.
        recordTypeList.add(0, new RecordType(-1,"全部"));
        for (BusinessDiscountInfo bussinessChargeInfo:list) {
            recordTypeList.add(new RecordType(bussinessChargeInfo.getDiscountID(),bussinessChargeInfo.getDiscountName()));
        }
        return recordTypeList;
    }

    private List<String> castBeanList2StringList(List<BusinessDiscountInfo> list) {
        List<String> types = new ArrayList<>();
        // Inserts into the caller's list rather than a copy, so after this call couponTypes also
        // begins with the "全部" item.
        list.add(0,new BusinessDiscountInfo(-1,"全部"));
        if (list.size() != 0) {
            for (BusinessDiscountInfo businessDiscountInfo : list) {
                types.add(businessDiscountInfo.getDiscountName());
            }
        }
        return types;
    }


}
