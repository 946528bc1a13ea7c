/*
 * Holds one deduction record from a merchant account: the plate, the parking start and end, the
 * discount applied with its amount and duration, the operator, and the charge and issue times. It
 * has only the default constructor and plain accessors with no validation, so any value is
 * accepted, and fields never set keep Java defaults (null strings, zero numbers).
 */
package cn.com.pelrara.mobileparkbusiness.bo;

/**
 * 账户扣费记录
 */
public class AccountDeductRecord {

    /**
     * The accessors for issueTime, discountTypeID and deductType sit above the field declarations;
     * their fields are declared further down.
     */
    public String getIssueTime() {
        return issueTime;
    }

    public String getDiscountTypeID() {
        return discountTypeID;
    }

    public int getDeductType() {
        return deductType;
    }

    /**
     * 车牌号
     */
    private String plate;

    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 折扣名称
     */
    private String discountName;
    /**
     * 操作员名称
     */
    private String operatorName;

    /**
     * 收费时间
     */
    private String chargeTime;
    /**
     * 折扣金额
     */
    private double disPay;
    /**
     * 折扣时长
     */
    private int disDuration;

    /**
     * Every time here is a String, so its format is whatever the producer supplied, and no date
     * parsing or ordering happens in this class.
     */
    private String issueTime;

    /**
     * 折扣类型id
     */
    private String discountTypeID;

    /**
     * deductType is a bare int with no named constants here, so its codes are only what callers
     * agree on.
     */
    private int deductType;

    public String getPlate() {
        return plate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDiscountName() {
        return discountName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getChargeTime() {
        return chargeTime;
    }

    /**
     * disPay (a double) and disDuration (an int) are independent; nothing here requires one to be
     * zero when the other is set.
     */
    public double getDisPay() {
        return disPay;
    }

    public int getDisDuration() {
        return disDuration;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setDisPay(double disPay) {
        this.disPay = disPay;
    }

    public void setDisDuration(int disDuration) {
        this.disDuration = disDuration;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public void setDiscountTypeID(String discountTypeID) {
        this.discountTypeID = discountTypeID;
    }

    public void setDeductType(int deductType) {
        this.deductType = deductType;
    }
}
