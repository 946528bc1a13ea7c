/*
 * Serializable record of an online payment order, kept as plain fields with getters and setters
 * and no logic. It holds order code and status, creation and finish times as text, a double
 * amount, the business user's name, discount name and type, an extra text field, and two separate
 * int fields payType and paymentType. Values are whatever the setter or deserializer put in.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 在线支付订单
 */
public class AppDiscountOrder implements Serializable {
    private String orderCode;
    private int orderStatus;
    /**
     * Times are kept as strings, not Date, so any parsing or comparison is up to the reader.
     */
    private String createTime;
    private String finishTime;
    /**
     * A double is binary floating point, so 0.1 + 0.2 gives 0.30000000000000004; format the amount
     * before showing it.
     */
    private double amount;
    private String businessUserName;
    /**
     * payType and paymentType are distinct fields, and setting one leaves the other untouched.
     */
    private int payType;
    private String discountName;
    private int discountType;
    /**
     * Free text kept as received; this class gives it no structure.
     */
    private String extra;
    private int paymentType;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBusinessUserName() {
        return businessUserName;
    }

    public void setBusinessUserName(String businessUserName) {
        this.businessUserName = businessUserName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
