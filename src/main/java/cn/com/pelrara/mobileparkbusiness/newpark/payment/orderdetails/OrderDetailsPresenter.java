/*
 * Presenter contract: the view requests the order-details list by url, params, parse key and
 * class.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.orderdetails;

import java.util.Map;

/**
 * OrderDetailsPresenter
 * <p>
 * 接收来自View的任务   getOrderDetailsList
 */
public interface OrderDetailsPresenter {
    void getOrderDetailsList(String url, Map<String, String> mapParams, String parseTag, Class clazz);

}
