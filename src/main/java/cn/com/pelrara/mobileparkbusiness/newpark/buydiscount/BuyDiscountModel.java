package cn.com.pelrara.mobileparkbusiness.newpark.buydiscount;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * 购买优惠券的M层
 */

interface BuyDiscountModel {
    //获取在售优惠券列表
    void getDiscountList(Map<String, String> paramMap, BaseNetListener listener);

    //支付接口
    void pay(Map<String, String> paramMap, BaseNetListener listener);

    //通过账户扣款购买优惠券并结算
    void buyCouponByAccountAndSettle(Map<String, String> paramMap, BaseNetListener listener);

}
