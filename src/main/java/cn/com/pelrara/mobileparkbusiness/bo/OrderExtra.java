/*
 * Bundles the parameters of one order as a Serializable bean, with a getter and setter for each
 * field and no logic between them. Several fields matter only for one kind of order, per their
 * comments, yet all are always present, so unused ones stay at 0, 0.0 or null.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

public class OrderExtra implements Serializable {
    /**
     * The explicit serialVersionUID keeps serialized forms readable after compatible changes:
     * under Java serialization, a field added later reads back as its default and a removed one is
     * ignored.
     */
    private static final long serialVersionUID = -5520199779946287901L;

    private double balance;//充值优惠券：存储的充值金额
    private int billType;//结算类型（收费/缴费）
    private int businessID;//商家ID
    private int businessUserID;//商家员工ID
    private int count;//充值优惠券：张数
    private int discountID;//充值优惠券：ID
    private int duration;//时长券累加张数
    /**
     * paid, balance and price are doubles, so amounts such as 0.1 + 0.2 come out as
     * 0.30000000000000004; round before display or comparison.
     */
    private double paid;//现金
    private int parkID;
    /**
     * payType, paymentType and prepayType are three separate int codes; nothing here keeps them
     * consistent with each other.
     */
    private int payType;
    private int paymentType;
    private int prepayType;
    private double price;//充值优惠券：面值
    /**
     * Stored verbatim; no format check is made on the address text.
     */
    private String spbillCreateIP;//终端IP
    private String targetName;//车牌或手机号码

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public int getBusinessID() {
        return businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public int getBusinessUserID() {
        return businessUserID;
    }

    public void setBusinessUserID(int businessUserID) {
        this.businessUserID = businessUserID;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDiscountID() {
        return discountID;
    }

    public void setDiscountID(int discountID) {
        this.discountID = discountID;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public int getPrepayType() {
        return prepayType;
    }

    public void setPrepayType(int prepayType) {
        this.prepayType = prepayType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getSpbillCreateIP() {
        return spbillCreateIP;
    }

    public void setSpbillCreateIP(String spbillCreateIP) {
        this.spbillCreateIP = spbillCreateIP;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }


}
