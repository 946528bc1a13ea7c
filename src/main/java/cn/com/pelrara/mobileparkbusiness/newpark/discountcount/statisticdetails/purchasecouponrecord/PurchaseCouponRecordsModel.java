/*
 * Contract for fetching the coupon type list from a url with request params, with the outcome
 * reported to a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

interface PurchaseCouponRecordsModel {

    void getTypeList(String url, String parseTag, Map<String, String> params, BaseNetListener baseNetListener);

}
