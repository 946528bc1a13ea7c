/*
 * Fetches coupon types through SendCouponRecordsModelImpl and hands them to a BaseStatisticView
 * twice: as RecordType filters and as title strings. Both lists start with a "全部" entry with id
 * -1. Only success and re-login reach the view; failure, no data, empty data and request errors do
 * nothing.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SendCouponRecordsPresenterImpl implements SendCouponRecordsPresenter {
    public String TAG = getClass().getSimpleName();
    private BaseStatisticView mBaseStatisticView;
    /**
     * Created in the constructor, so each presenter has its own model.
     */
    private SendCouponRecordsModel mSendCouponRecordsModel;

    SendCouponRecordsPresenterImpl(BaseStatisticView baseStatisticView) {
        this.mBaseStatisticView = baseStatisticView;
        this.mSendCouponRecordsModel = new SendCouponRecordsModelImpl();
    }

    @Override
    public void getTypeList(String url, String parseTag, Map<String, String> pramers) {
        mSendCouponRecordsModel.getTypeList(url, parseTag, pramers, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo resultInfo) {
                if (mBaseStatisticView != null) {
                    // Reads the list under getCouponTypeList, whatever parseTag was passed in.
                    List<BusinessDiscountInfo> list = (List<BusinessDiscountInfo>) resultInfo.getData()
                            .get("getCouponTypeList");
                    // Order matters here. castBeanList2StringList inserts the 全部 item into this
                    // same list, so the RecordType list is built first to avoid a second 全部 entry.
                    // Example: [(5,X),(7,Y)] gives record types [(-1,全部),(5,X),(7,Y)] and titles
                    // [全部,X,Y].
                    List<RecordType> recordTypes = castBeanList2RecordList(list);
                    mBaseStatisticView.setRecordsTypes(recordTypes);
                    List<String> listTitle = castBeanList2StringList(list);
                    mBaseStatisticView.setTypes(listTitle);
                }
            }

            @Override
            public void onFail(ResultInfo resultInfo) {

            }

            @Override
            public void onReLogin() {
                if (mBaseStatisticView != null)
                    mBaseStatisticView.reLogin();
            }

            @Override
            public void onNoData() {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onRequestError(String error) {

            }
        });
    }

    /**
     *  将List<BusinessDiscountInfo>转换成List<RecordType>
     */
    @NonNull
    private List<RecordType> castBeanList2RecordList(@NonNull List<BusinessDiscountInfo> discountInfoList) {
        List<RecordType> list = new ArrayList<>();
        // Index 0 is the all-types choice with id -1, followed by the server's types in their
        // original order.
        list.add(0, new RecordType(-1, "全部"));
        for (BusinessDiscountInfo discountInfo : discountInfoList) {
            list.add(new RecordType(discountInfo.getDiscountID(), discountInfo.getDiscountName()));
        }
        return list;
    }

    /**
     *将List<BusinessDiscountInfo>转换成List<String>
     */
    @NonNull
    private List<String> castBeanList2StringList(@NonNull List<BusinessDiscountInfo> discountInfoList) {
        List<String> list = new ArrayList<>();
        // Changes the caller's list by putting a BusinessDiscountInfo(-1, "全部") at its head before
        // the names are copied.
        discountInfoList.add(0, new BusinessDiscountInfo(-1, "全部"));
        if (discountInfoList.size() != 0) {
            for (BusinessDiscountInfo discountInfo : discountInfoList) {
                list.add(discountInfo.getDiscountName());
            }
        }
        return list;
    }
}
