/*
 * Takes plate-search requests from the batch-send screen: URL, parameters, parse key and element
 * class.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount.batchsend;

import java.util.Map;

public interface BatchSendDiscountPresenter {


    void getPlateList(String url, Map<String, String> params, String parseTag, Class clazz);

    void onDestoty();
}
