/*
 * Declares the three network calls the recharge screen needs, each taking request parameters and
 * reporting its outcome to a BaseNetListener.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.recharge;

import cn.com.pelrara.mobileparkbusiness.mvpbase.BaseNetListener;

import java.util.Map;

public interface RechargeModel {
     void getBusinessAccountInfo(Map<String, String> paraMap, BaseNetListener netListener);
     void getDurationPrice(Map<String, String> paraMap, BaseNetListener netListener);
     void pay(Map<String, String> paraMap, BaseNetListener netListener);
}
