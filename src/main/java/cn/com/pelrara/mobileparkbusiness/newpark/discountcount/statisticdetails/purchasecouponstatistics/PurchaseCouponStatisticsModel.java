/*
 * Declares how coupon type lists are fetched: one GET request whose parsed outcome is reported to
 * a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * 购券统计MVPModel层
 *
 */

public interface PurchaseCouponStatisticsModel {
    void getTypeList(String url, String parseTag, Map<String, String> params, BaseNetListener baseNetListener);
}
