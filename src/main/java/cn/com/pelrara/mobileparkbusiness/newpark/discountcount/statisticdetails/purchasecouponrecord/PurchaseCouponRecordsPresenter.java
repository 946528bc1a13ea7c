/*
 * Entry point the screen calls to load coupon types for a url, parse tag and params.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponrecord;

import java.util.Map;

interface PurchaseCouponRecordsPresenter {

    void getTypeList(String url, String parseTag, Map<String, String> params);
}
