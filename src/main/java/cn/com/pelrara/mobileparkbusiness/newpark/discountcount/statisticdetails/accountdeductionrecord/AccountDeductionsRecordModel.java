/*
 * Contract for getting the list of record types, selected by a source key in params.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.accountdeductionrecord;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;

import java.util.List;
import java.util.Map;

interface AccountDeductionsRecordModel {
    List<RecordType> getTypeList(Map<String, String> params);
}
