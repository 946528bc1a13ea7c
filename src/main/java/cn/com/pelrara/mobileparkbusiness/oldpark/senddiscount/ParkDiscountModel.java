/*
 * Declares the network calls behind sending discounts. Each takes a string parameter map and
 * returns void, so results come back through a callback. Every method but plateSearch reports to a
 * BaseNetListener; plateSearch takes the ParkDiscountPresenter itself, so its results go to that
 * presenter.
 */
package cn.com.pelrara.mobileparkbusiness.oldpark.senddiscount;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * The interface is package-private, so only classes in this package can implement or call it.
 */
interface ParkDiscountModel {

    //获取有效时间和货币价值
    void getDurationAndWorth(Map<String, String> param, BaseNetListener baseNetListener);

    //查询车牌
    void plateSearch(Map<String, String> param, ParkDiscountPresenter parkDiscountPresenter);

    //获取券账户信息
    void requestUserAccount(Map<String, String> param, BaseNetListener baseNetListener);

    //身份校验
    void requestIdentifyAuth(Map<String, String> param, BaseNetListener listener);

    //发送优惠券
    void sendDiscount(Map<String, String> param, BaseNetListener baseNetListener);

    //获取二维码
    void getQRCodeRequest(Map<String, String> param, BaseNetListener baseNetListener);

    //可发送优惠券
    void getDiscountList(Map<String, String> param, BaseNetListener baseNetListener);

    //发送优惠券请求
    void sendDiscountRequest(Map<String, String> param, BaseNetListener baseNetListener);

    //近30分钟发券数量
    void getNear30mSendNum(Map<String, String> param, BaseNetListener baseNetListener);
}
