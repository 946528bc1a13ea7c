/*
 * Declares the one network call that fetches the discount type list and reports the outcome
 * through a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * 优惠金额统计
 */
public interface DiscountValueStatisticsModel {

    void getTypeList(String url, String parseTag, Map<String, String> map, BaseNetListener baseNetListener);
}
