/*
 * A mutable holder for eight statistic values, with plain getters and setters and no validation.
 * Amounts are stored as double and counts and durations as int. Doubles carry binary rounding, so
 * adding amounts can give results like 0.1 + 0.2 = 0.30000000000000004; format or round them
 * before display or comparison.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

public class StatDetail {
    private double discountValue;
    private int issueDiscountNum;
    private int purchaseDiscountNum;
    /**
     * The field name is spelled balanceDudect and its accessors use the same spelling, so renaming
     * the field means renaming getBalanceDudect and setBalanceDudect too.
     */
    private double balanceDudect;
    private int durationDeduct;
    private double prepayBalance;
    /**
     * prepayDuration and durationDeduct are ints, unlike the balance amounts, so they can hold
     * only whole units.
     */
    private int prepayDuration;
    private double settlement;

    public int getIssueDiscountNum() {
        return issueDiscountNum;
    }

    public int getPurchaseDiscountNum() {
        return purchaseDiscountNum;
    }

    public double getBalanceDudect() {
        return balanceDudect;
    }

    public int getDurationDeduct() {
        return durationDeduct;
    }

    public double getPrepayBalance() {
        return prepayBalance;
    }

    public int getPrepayDuration() {
        return prepayDuration;
    }

    public double getSettlement() {
        return settlement;
    }

    public void setIssueDiscountNum(int issueDiscountNum) {
        this.issueDiscountNum = issueDiscountNum;
    }

    public void setPurchaseDiscountNum(int purchaseDiscountNum) {
        this.purchaseDiscountNum = purchaseDiscountNum;
    }

    public void setBalanceDudect(double balanceDudect) {
        this.balanceDudect = balanceDudect;
    }

    public void setDurationDeduct(int durationDeduct) {
        this.durationDeduct = durationDeduct;
    }

    public void setPrepayBalance(double prepayBalance) {
        this.prepayBalance = prepayBalance;
    }

    public void setPrepayDuration(int prepayDuration) {
        this.prepayDuration = prepayDuration;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }
}
