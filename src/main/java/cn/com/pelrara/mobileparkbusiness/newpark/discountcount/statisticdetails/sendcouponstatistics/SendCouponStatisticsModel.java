/*
 * Declares the data-access contract for the coupon type list: one asynchronous GET whose outcome
 * is reported through a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

public interface SendCouponStatisticsModel {
    void getTypeList(String url, String parseTag, Map<String, String> params, BaseNetListener baseNetListener);
}
