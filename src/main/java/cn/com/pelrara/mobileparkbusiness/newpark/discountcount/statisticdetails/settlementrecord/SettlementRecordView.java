/*
 * Settlement-record list view contract, joining network-state and pull-list callbacks with item
 * updates.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.settlementrecord;

import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface SettlementRecordView extends BaseNetView, BaseXlistViewListener {
    /**
     * Receives the bills to show; the presenter passes null to clear them.
     */
    void setItems(List<DiscountBill> list);
    // 数据刷新
    void dataNotify();
    void startActivityTo();
}
