package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * 描述：发出车券记录  model层（用于数据的网络请求和响应）
 */
public interface SendCouponRecordsModel {
    /**
     *  车券种类
     */
    void getTypeList(String url, String parseTag, Map<String, String> pramers, BaseNetListener baseNetListener);
}
