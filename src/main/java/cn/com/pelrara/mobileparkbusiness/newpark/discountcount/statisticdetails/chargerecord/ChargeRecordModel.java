/*
 * Declares how the charge-record screen gets its list of record types from a parameter map.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import cn.com.pelrara.mobileparkbusiness.bo.RecordType;

import java.util.List;
import java.util.Map;

public interface ChargeRecordModel {

    List<RecordType> getTypeList(Map<String, String> params);
}
