/*
 * Screen contract for the coupon history view. On top of the network and list-listener callbacks
 * it inherits, it accepts bill items and coupon types, and it declares startActivityTo and
 * dataNotify.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

/**
 * 优惠券历史信息界面
 */

public interface DiscountValueRecordsView extends BaseNetView,BaseXlistViewListener
{
    void startActivityTo();

    void setItems(List<DiscountBill> discountBills);

    void setCouponTypeList(List<BusinessDiscountInfo> couponType);

    void dataNotify();
}
