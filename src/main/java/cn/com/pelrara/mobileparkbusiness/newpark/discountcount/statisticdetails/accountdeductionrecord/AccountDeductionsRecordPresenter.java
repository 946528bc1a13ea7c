/*
 * Presenter contract: fetch record types and push their display names to the view.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;

import java.util.List;
import java.util.Map;

interface AccountDeductionsRecordPresenter {
    List<RecordType> getTypeList(Map<String, String> params);
    void castBeanList2StringList(List<RecordType> datas);
}
