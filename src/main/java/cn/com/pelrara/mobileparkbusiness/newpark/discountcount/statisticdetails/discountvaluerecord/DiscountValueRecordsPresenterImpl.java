/*
 * Connects a BaseStatisticView to DiscountValueRecordsModelImpl. getTypeList forwards the request.
 * On success, it turns the returned BusinessDiscountInfo list into two inputs for the view:
 * RecordType entries and display names. Each of these starts with a "全部" entry whose id is -1.
 * Only success and re-login reach the view; the fail, empty, no-data and request-error callbacks
 * do nothing.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

import android.support.annotation.NonNull;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.common.netutil.ResultInfo;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DiscountValueRecordsPresenterImpl implements  DiscountValueRecordsPresenter
{
    private DiscountValueRecordsModel mDiscountValueRecordsModel;
    /**
     * May be null. The callbacks that use it check it first.
     */
    private BaseStatisticView mBaseStatisticView;
    public String TAG = getClass().getSimpleName();

    DiscountValueRecordsPresenterImpl(BaseStatisticView mBaseStatisticView)
    {
        this.mBaseStatisticView = mBaseStatisticView;
        this.mDiscountValueRecordsModel = new DiscountValueRecordsModelImpl();
    }

    @Override
    public void getTypeList(String url, String parseKey, Map<String, String> params)
    {
        mDiscountValueRecordsModel.getTypeList(url, parseKey, params, new BaseNetListener()
        {
            @Override
            public void onSuccess(@NonNull ResultInfo resultInfo)
            {
                if (mBaseStatisticView != null) {
                    // The list is read under the fixed key "getCouponTypeList", whatever parseKey
                    // the caller passed.
                    List<BusinessDiscountInfo> mList = (List<BusinessDiscountInfo>) resultInfo.getData().get("getCouponTypeList");
                    // Order matters here. castBeanList2StringList inserts a "全部" entry into mList
                    // itself, so running it first would give the record list two entries with id
                    // -1.
                    mBaseStatisticView.setRecordsTypes(castBeanList2RecordList(mList));
                    mBaseStatisticView.setTypes(castBeanList2StringList(mList));
                }
            }


            @Override
            public void onFail(ResultInfo resultInfo)
            {
            }

            @Override
            public void onReLogin()
            {
                if (mBaseStatisticView != null) {
                    mBaseStatisticView.reLogin();
                }
            }

            @Override
            public void onEmptyData()
            {

            }

            @Override
            public void onNoData()
            {

            }

            @Override
            public void onRequestError(String errorString)
            {

            }
        });
    }

    @NonNull
    private List<RecordType> castBeanList2RecordList(@NonNull List<BusinessDiscountInfo> mList){
        List<RecordType> list = new ArrayList<>();
        // For example, two returned types give three records: -1 "全部" followed by both types.
        list.add(0,new RecordType(-1,"全部"));
        for (BusinessDiscountInfo info :
                mList) {
            list.add(new RecordType(info.getDiscountID(),info.getDiscountName()));
        }
        return list;
    }

    @NonNull
    private List<String> castBeanList2StringList(@NonNull List<BusinessDiscountInfo> mList){
        List<String> list = new ArrayList<>();
        // Inserts into the response list itself, so the size check below always passes and the
        // names always start with "全部".
        mList.add(0, new BusinessDiscountInfo(-1,"全部"));
        if (mList.size() != 0) {
            for (BusinessDiscountInfo info : mList) {
                list.add(info.getDiscountName());
            }
        }
        return list;
    }

}
