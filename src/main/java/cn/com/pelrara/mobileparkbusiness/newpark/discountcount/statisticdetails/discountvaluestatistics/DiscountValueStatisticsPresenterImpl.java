/*
 * Asks the model for the discount type list and turns a successful result into two parallel lists
 * for the statistic view. One list holds RecordType entries and the other holds their display
 * names, and each starts with an "all" entry with id -1. Only success and re-login reach the view,
 * and the empty, no-data, fail and request-error callbacks do nothing. The view reference is
 * checked for null before each use.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DiscountValueStatisticsPresenterImpl implements DiscountValueStatisticsPresenter {
    public String TAG = getClass().getSimpleName();
    private DiscountValueStatisticsModel mDiscountValueStatisticsModel;
    private BaseStatisticView mBaseStatisticView;

    DiscountValueStatisticsPresenterImpl(BaseStatisticView base) {
        this.mBaseStatisticView = base;
        mDiscountValueStatisticsModel = new DiscountValueStatisticsModelImpl();
    }

    @Override
    public void getTypeList(String url, String parseTag, Map<String, String> map) {
        mDiscountValueStatisticsModel.getTypeList(url, parseTag, map, new BaseNetListener() {
            @Override
            public void onSuccess(@NonNull ResultInfo info) {
                if (mBaseStatisticView != null) {
                    // The list is read under the fixed "getCouponTypeList" key, whatever parseTag
                    // was passed.
                    List list = (List) info.getData().get("getCouponTypeList");
                    //记录类型
                    mBaseStatisticView.setRecordsTypes(castBeanList2RecordList(list));
                    //记录类型汉字
                    mBaseStatisticView.setTypes(castBeanList2StringList(list));
                }
            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onFail(ResultInfo info) {
            }

            @Override
            public void onRequestError(String error) {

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

    @NonNull
    private List<RecordType> castBeanList2RecordList(@NonNull List<BusinessDiscountInfo> list) {
        List<RecordType> recordRecordType = new ArrayList<>();
        // For example, input [A(5), B(7)] gives [(-1,"全部"), (5,A), (7,B)].
        recordRecordType.add(0, new RecordType(-1, "全部"));
        for (BusinessDiscountInfo info : list) {
            recordRecordType.add(new RecordType(info.getDiscountID(), info.getDiscountName()));
        }
        return recordRecordType;
    }

    @NonNull
    private List<String> castBeanList2StringList(@NonNull List<BusinessDiscountInfo> list) {
        List<String> stringList = new ArrayList<>();
        // The entry is inserted into the list passed in, so the caller's list changes as well, and
        // the size check below then always passes. For example, [A, B] yields ["全部","A","B"].
        list.add(0, new BusinessDiscountInfo(-1, "全部"));
        if (list.size() != 0) {
            for (BusinessDiscountInfo couponType : list) {
                stringList.add(couponType.getDiscountName());
            }
        }
        return stringList;
    }

}
