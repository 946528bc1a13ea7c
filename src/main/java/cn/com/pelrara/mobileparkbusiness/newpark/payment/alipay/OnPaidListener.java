/*
 * Three payment outcome callbacks; each receives a map holding the order code and memo.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay;

import java.util.Map;

public interface OnPaidListener {
    void onSuccess(Map<String,String> param);
    void onFail(Map<String,String> param);
    void onPaying(Map<String,String> param);
}
