/*
 * Declares the presenter calls the charge-record screen uses: fetching record types and handing
 * their names to the view.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;

import java.util.List;
import java.util.Map;

public interface ChargeRecordPresenter {

    List<RecordType> getTypeList(Map<String, String> params);

    void castBeanList2StringList(List<RecordType> typeList);
}
