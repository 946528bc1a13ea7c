/*
 * Holds a merchant account's balance and duration with plain accessors and a toString summary.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

/**
 * 商家账户信息
 */
public class BusinessAccountInfo {
    /**
     * 商家账户余额
     */
    private double balance;

    /**
     * 商家账户时长
     */
    private int duration;

    public double getBalance() {
        return balance;
    }

    public int getDuration() {
        return duration;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    @Override
    @NonNull
    public String toString() {
        // For balance 12.5 and duration 30 this gives BusinessAccountInfo{balance=12.5,
        // duration=30}; a whole balance such as 10 prints as 10.0.
        return "BusinessAccountInfo{" +
                "balance=" + balance +
                ", duration=" + duration +
                '}';
    }
}
