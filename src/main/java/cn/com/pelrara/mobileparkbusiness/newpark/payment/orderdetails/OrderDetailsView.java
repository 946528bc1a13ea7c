/*
 * Declares what a presenter may call on the order-details screen (refresh, error text, record
 * type, navigation and list items), on top of the network and list-listener contracts it extends.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import cn.com.pelrara.mobileparkbusiness.bo.AppOrder;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

/**
 * 订单详情-视图接口
 */
interface OrderDetailsView extends BaseNetView, BaseXlistViewListener
{
    /**
     * 数据通知
     */
    void dataNotify();

    /**
     * 设置数据异常之信息
     */
    void setDataExceptionMsg();

    /**
     * 获取记录類型
     * @return
     */
    int getRecordType();

    void startActivityTo();

    /**
     * 設置 item
     * @param items
     */
    void setItems(List<AppOrder> items);

}
