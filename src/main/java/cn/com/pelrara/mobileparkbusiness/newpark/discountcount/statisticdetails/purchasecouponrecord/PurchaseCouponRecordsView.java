/*
 * Screen contract that adds methods taking DiscountBill items and BusinessDiscountInfo coupon
 * types, plus two no-argument calls, to the inherited network and list callbacks.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.DiscountBill;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public interface PurchaseCouponRecordsView extends BaseNetView, BaseXlistViewListener {

    void startActivityTo();

    void setItems(List<DiscountBill> parkingCouponInfoList);

    void setCouponTypeList(List<BusinessDiscountInfo> couponTypeList);

    void dataNotify();
}
