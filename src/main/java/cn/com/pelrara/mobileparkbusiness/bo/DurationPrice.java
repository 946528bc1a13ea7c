/*
 * Wraps a single double amount with a getter and setter; it reads 0.0 until set.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

/**
 * 获取时长优惠券当前包时长费用对应的金额
 */

public class DurationPrice {
    private double durationPrice;

    public double getDurationPrice() {
        return durationPrice;
    }

    public void setDurationPrice(double durationPrice) {
        this.durationPrice = durationPrice;
    }
}
