/*
 * Declares the single request for coupon types behind the issued-coupon records screen.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.discountcount.statisticdetails.sendcouponrecord;

import java.util.Map;

public interface SendCouponRecordsPresenter {

    /**
     *  获取券种类
     */
    void getTypeList(String url, String parseTag, Map<String, String> pramers);
}
