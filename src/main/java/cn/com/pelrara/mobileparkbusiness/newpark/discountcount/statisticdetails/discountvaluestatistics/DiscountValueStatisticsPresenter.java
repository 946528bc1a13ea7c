/*
 * Declares the presenter request for the discount type list, with URL, response key and query
 * parameters.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluestatistics;

import java.util.Map;

/**
 * 优惠金额统计
 */
public interface DiscountValueStatisticsPresenter {
    void getTypeList(String url, String parseTag, Map<String, String> map);
}
