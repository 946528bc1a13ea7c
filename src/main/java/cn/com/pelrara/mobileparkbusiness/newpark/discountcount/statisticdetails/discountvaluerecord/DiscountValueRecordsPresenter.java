/*
 * Lets a screen request the coupon type list by URL, parse key and parameters.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

import java.util.Map;

interface DiscountValueRecordsPresenter
{
    void getTypeList(String url, String datakey, Map<String, String> params);
}
