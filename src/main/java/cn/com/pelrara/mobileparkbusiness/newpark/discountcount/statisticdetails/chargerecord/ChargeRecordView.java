/*
 * Combines the network and list-refresh view contracts with the calls the charge-record screen
 * takes for its bills, data changes and error message.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.chargerecord;

import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface ChargeRecordView extends BaseNetView, BaseXlistViewListener {
    void setItems(List<DiscountBill> billList);

    void dataNotify();

    void startActivityTo();

    void setDataExceptionMsg(String msg);
}
