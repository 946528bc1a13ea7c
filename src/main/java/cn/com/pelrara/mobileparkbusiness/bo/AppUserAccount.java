/*
 * Serializable account of a user at a park: an operator id, an int limitFlag, current and reset
 * balances as BigDecimal, and current and reset durations as int, all through plain accessors.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 老车场用户在车场的账户
 */
public class AppUserAccount implements Serializable {
    private int operatorid;
    private int limitFlag;
    /**
     * BigDecimal keeps money exact; both balances are null until set, while the int fields start
     * at 0.
     */
    private BigDecimal balance;
    private BigDecimal resetBalance;
    /**
     * Durations are plain ints, and this class fixes no unit for them.
     */
    private int duration;
    private int resetDuration;

    public int getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(int operatorid) {
        this.operatorid = operatorid;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getResetBalance() {
        return resetBalance;
    }

    public void setResetBalance(BigDecimal resetBalance) {
        this.resetBalance = resetBalance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getResetDuration() {
        return resetDuration;
    }

    public void setResetDuration(int resetDuration) {
        this.resetDuration = resetDuration;
    }
}
