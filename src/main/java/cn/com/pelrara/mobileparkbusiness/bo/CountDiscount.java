/*
 * Serializable coupon tally: a discount id and name with two counts, num and usedNum, through
 * plain accessors.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 老车场停车券统计
 */
public class CountDiscount implements Serializable {
    private int discountID;
    private String discountName;
    private int num;
    /**
     * The class sets no bound between usedNum and num; both are whatever was stored.
     */
    private int usedNum;

    public int getDiscountID() {
        return discountID;
    }

    public void setDiscountID(int discountID) {
        this.discountID = discountID;
    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }
}
