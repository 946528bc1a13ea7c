/*
 * Holds an online payment reply, a payment request string, a WxPayResult and an order code,
 * readable through getters; nothing in this class assigns them.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

public class OnlinePayResult {
    private String alipayRequestString;
    private WxPayResult wxpay;
    private String orderCode;
    public String getAlipayRequestString() {
        return alipayRequestString;
    }


    public WxPayResult getWxpay() {
        return wxpay;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
