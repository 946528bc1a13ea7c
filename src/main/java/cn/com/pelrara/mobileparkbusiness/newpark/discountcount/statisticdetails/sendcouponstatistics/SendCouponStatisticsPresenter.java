/*
 * Presenter contract that loads the coupon type list from url, using the given parse key and query
 * parameters.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponstatistics;

import java.util.Map;

public interface SendCouponStatisticsPresenter {
    void getTypeList(String url, String parseTag, Map<String, String> params);
}
