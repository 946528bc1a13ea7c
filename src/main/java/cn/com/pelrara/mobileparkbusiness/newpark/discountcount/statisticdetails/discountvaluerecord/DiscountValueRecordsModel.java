/*
 * Fetches the coupon type list for a URL, parse key and parameters, and reports the outcome
 * through a listener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.discountvaluerecord;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

interface DiscountValueRecordsModel
{
    void getTypeList(String url, String datakey, Map<String, String> params, BaseNetListener baseNetListener);
}
