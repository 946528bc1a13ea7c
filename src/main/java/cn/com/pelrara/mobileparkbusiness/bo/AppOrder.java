/*
 * Holds one historical merchant order: status, completion time, amount, order type, purchased
 * duration or balance, count, the user, the payment type and the discount. Instances are built
 * only through one eleven-argument constructor. Most fields can be changed later through setters,
 * and toString gives a partial summary.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

/**
 * 历史订单
 */
public class AppOrder {
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 收费完成时间
     */
    private String finishTime;
    /**
     * 订单金额
     */
    private double amount;
    /**
     * 订单类型
     */
    private int orderType;
    /**
     * 购买（充值）时长
     */
    private int duration;
    /**
     * 购买（充值）金额
     */
    private double balance;
    /**
     * 数量
     */
    private int count;

    private String businessUserName;

    private int payType;

    private String discountName;

    private int discountType;

    /**
     * Arguments are positional. orderType and duration are both ints and sit side by side, so
     * swapping them compiles silently. An int passed for amount or balance also widens to double
     * without complaint. There is no no-argument constructor.
     */
    public AppOrder(int orderStatus, String finishTime, double amount, int orderType, int duration, double balance, int count, String businessUserName,
    int payType, String discountName, int discountType) {
        this.orderStatus = orderStatus;
        this.finishTime = finishTime;
        this.amount = amount;
        this.orderType = orderType;
        this.duration = duration;
        this.balance = balance;
        this.count = count;
        this.businessUserName = businessUserName;
        this.payType = payType;
        this.discountName = discountName;
        this.discountType = discountType;
    }

    /**
     * discountName and discountType have getters only, so they keep the constructor's values for
     * the object's whole life.
     */
    public String getDiscountName() {
        return discountName;
    }

    public int getDiscountType() {
        return discountType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getBusinessUserName() {
        return businessUserName;
    }

    public void setBusinessUserName(String businessUserName) {
        this.businessUserName = businessUserName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Prints only the first seven fields, so two orders that differ only in user, pay type or
     * discount give the same text; for example status 1, a null time and amount 12.5 begin
     * AppOrder{orderStatus=1, finishTime='null', amount=12.5.
     */
    @Override
    @NonNull
    public String toString() {
        return "AppOrder{" +
                "orderStatus=" + orderStatus +
                ", finishTime='" + finishTime + '\'' +
                ", amount=" + amount +
                ", orderType=" + orderType +
                ", duration=" + duration +
                ", balance=" + balance +
                ", count=" + count +
                '}';
    }
}
