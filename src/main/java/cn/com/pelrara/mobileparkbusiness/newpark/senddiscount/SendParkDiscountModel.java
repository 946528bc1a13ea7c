/*
 * Declares the network calls for sending parking discounts. Each call takes its request parameters
 * as a string map and returns nothing. Five methods report through a BaseNetListener, and three
 * report to a SendParkDiscountPresenter.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.senddiscount;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

/**
 * 网络请求
 */

public interface SendParkDiscountModel {
    /**
     * 批量发券
     *
     * @param parmas
     * @param listener
     */
    void batchSendDiscount(Map<String, String> parmas, final BaseNetListener listener);

    void getAvailableDiscountCount(Map<String, String> parmas, final BaseNetListener listener);

    void getBusinessAccountInfo(Map<String, String> parmas, final BaseNetListener listener);

    void getDiscountList(Map<String, String> parmas, final BaseNetListener listener);

    //获取每券时长
    void getDurationAndWorth(Map<String, String> parmas, final BaseNetListener listener);

    /**
     * From here on, results go to the presenter itself rather than to a generic listener, which
     * ties these calls to that class.
     */
    void getNear30mSendNum(Map<String, String> parmas, final SendParkDiscountPresenter presenter);

    /**
     * 车牌智能补全
     *
     * @param parmas
     * @param presenter
     */
    void plateSearch(Map<String, String> parmas, final SendParkDiscountPresenter presenter);

    /**
     * 单对单的发券
     *
     * @param parmas
     * @param presenter
     */
    void sendDiscount(Map<String, String> parmas, final SendParkDiscountPresenter presenter);
}
