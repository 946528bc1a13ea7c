/*
 * Passes type-list requests through to a ChargeRecordModelImpl that it creates itself, and turns a
 * list of RecordType into their display names for the statistic view. A caller fetches with
 * getTypeList and passes the result to castBeanList2StringList, which pushes the names to the
 * view.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import android.support.annotation.Nullable;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;
import cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.BaseStatisticView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ChargeRecordPresenterImpl implements ChargeRecordPresenter {

    private String TAG = this.getClass().getSimpleName();
    private ChargeRecordModel chargeRecordModel;
    private BaseStatisticView mBaseStatisticView;

    ChargeRecordPresenterImpl(BaseStatisticView baseStatisticView) {
        this.mBaseStatisticView = baseStatisticView;
        chargeRecordModel = new ChargeRecordModelImpl();
    }

    @Override
    public List<RecordType> getTypeList(Map<String, String> params) {
        return chargeRecordModel.getTypeList(params);
    }

    @Override
    public void castBeanList2StringList(@Nullable List<RecordType> typeList) {
      List<String> stringList = new ArrayList<>();
        // Null or empty input still reaches setTypes, as an empty list, so the view receives a
        // call either way. Names keep the order of typeList.
        if (typeList != null && typeList.size() != 0) {
            for (RecordType e : typeList) {
                stringList.add(e.getName());
            }
        }
        mBaseStatisticView.setTypes(stringList);
    }


}
