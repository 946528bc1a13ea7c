/*
 * Declares the request for a settlement-record list built from a query map.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

import java.util.Map;

public interface SettlementRecordPresenter {
    void getSettlementRecordList(Map<String, String> map);
}
