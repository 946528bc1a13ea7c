/*
 * Contract for starting a list query from a URL, parse tag, item class and params.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails;

import java.util.Map;

public interface BaseStatisticPresenter {
    void getRecordList(String url, String parseTag, Class clazz, Map<String, String> params);
}
