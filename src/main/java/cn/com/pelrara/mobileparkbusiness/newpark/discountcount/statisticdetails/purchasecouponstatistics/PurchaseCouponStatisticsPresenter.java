/*
 * Presenter contract: requests the coupon type list for a URL, parse tag and query parameters.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.purchasecouponstatistics;

import java.util.Map;

/**
 * 购券记录MVPPresenter层
 *
 */

public interface PurchaseCouponStatisticsPresenter {
    void getTypeList(String url, String parseTag, Map<String, String> params);
}
