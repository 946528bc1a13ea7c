/*
 * Settlement-record data source contract, adding nothing beyond BaseListModel.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseListModel;

public interface SettlementRecordModel extends BaseListModel {
}
