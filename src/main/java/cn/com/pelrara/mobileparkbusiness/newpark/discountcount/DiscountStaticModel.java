/*
 * Declares the two statistics fetches. Each takes query parameters and reports its outcome through
 * the listener callbacks rather than a return value.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * 功能描述：优惠统计Model<br>
 */
public interface DiscountStaticModel {
    void getStatRecordDetail(Map<String, String> params, BaseNetListener netListener);

    void getStatRecordList(Map<String, String> params, BaseNetListener netListener);
}
