/*
 * Callback that receives a payment request string and its order code.
 */
package cn.com.pelrara.mobileparkbusiness.newpark.payment.alipay;

public interface OnAlipayListener {
    void alipay(String alipayString,String orderCode);
}
