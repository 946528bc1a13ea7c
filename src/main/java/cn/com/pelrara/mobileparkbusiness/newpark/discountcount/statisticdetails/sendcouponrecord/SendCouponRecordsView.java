/*
 * Declares what the issued-coupon records screen must offer: the network and list-paging callbacks
 * of its parent interfaces, plus startActivityTo, setting record rows and coupon types, and
 * dataNotify.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

import cn.com.pelrara.mobileparkbusiness.bo.BusinessDiscountInfo;
import cn.com.pelrara.mobileparkbusiness.bo.PlateEleDiscount;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetView;
import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseXlistViewListener;

import java.util.List;

public  interface SendCouponRecordsView extends BaseNetView,BaseXlistViewListener {

    void startActivityTo();

    void setItems(List<PlateEleDiscount> data);

    void setCouponTypeList(List<BusinessDiscountInfo> couponTypes);
    void dataNotify();
}
