/*
 * Holds the state of one electronic coupon bound to a plate: who issued it, whether and when it
 * was used, its coupon type, payment status and amounts deducted. All fields are independent, with
 * no logic linking them. Status-like values such as hasUsed and payStatus are plain ints, so any
 * int is accepted and unset ones read 0.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

/**
 * 车牌优惠券状态实体
 */
public class PlateEleDiscount {
    private int recordID;//记录ID
    private String plate;//车牌
    private int chargeType;//收费方式
    private int businessID;//商家ID
    private int businessUserID;//营业员ID
    private String businessUserName;//营业员名称
    private int issueID;//发放方式ID
    private int issueUserID;//发放人ID
    private String issueUserName;//发放人名称
    /**
     * issueTime, usedTime and validTime are Strings stored as given; no parsing or ordering check
     * is done, so a used time earlier than the issue time is not caught here.
     */
    private String issueTime;
    private int hasUsed;//是否使用
    private String usedTime;//使用时间
    /**
     * discountCode is kept alongside the numeric discountID; the two are set separately and not
     * checked against each other.
     */
    private String discountCode;//券的识别码
    private int discountSouce;//优惠券来源
    private int discountTypeID;//优惠券类型ID
    /**
     * discountTypeName is set independently of discountTypeID, so the name can disagree with the
     * id unless the caller sets both together.
     */
    private String discountTypeName;//优惠券类型名称
    private int discountID;//优惠券ID
    private String discountName;//优惠券名称
    private int payStatus;//支付状态
    private int discountBillID;
    private String validTime;//有效期
    /**
     * stayHour is a double, so a fractional value such as 1.5 hours is kept exactly, while values
     * like 0.1 are held only approximately.
     */
    private double stayHour;//时间
    /**
     * accountDeductionAmount and freeMoney are separate doubles; nothing here adds or compares
     * them, and sums of doubles may carry rounding, such as 0.30000000000000004 for 0.1 + 0.2.
     */
    private double accountDeductionAmount;//充值优惠券扣除金额
    private double freeMoney;//免单
    private String remark;//备注
    private int syncFlag;
    private int deductType;//扣款方式

    public double getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(double freeMoney) {
        this.freeMoney = freeMoney;
    }

    public int getDeductType() {
        return deductType;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getIssueID() {
        return issueID;
    }

    public void setIssueID(int issueID) {
        this.issueID = issueID;
    }

    public int getDiscountSouce() {
        return discountSouce;
    }

    public void setDiscountSouce(int discountSouce) {
        this.discountSouce = discountSouce;
    }

    public int getDiscountTypeID() {
        return discountTypeID;
    }

    public void setDiscountTypeID(int discountTypeID) {
        this.discountTypeID = discountTypeID;
    }

    public String getDiscountTypeName() {
        return discountTypeName;
    }

    public void setDiscountTypeName(String discountTypeName) {
        this.discountTypeName = discountTypeName;
    }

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


    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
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

    public String getBusinessUserName() {
        return businessUserName;
    }

    public void setBusinessUserName(String businessUserName) {
        this.businessUserName = businessUserName;
    }

    public int getIssueUserID() {
        return issueUserID;
    }

    public void setIssueUserID(int issueUserID) {
        this.issueUserID = issueUserID;
    }

    public String getIssueUserName() {
        return issueUserName;
    }

    public void setIssueUserName(String issueUserName) {
        this.issueUserName = issueUserName;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public int getHasUsed() {
        return hasUsed;
    }

    /**
     * hasUsed is set as an int rather than a boolean, so the meaning of each value rests with the
     * caller.
     */
    public void setHasUsed(int hasUsed) {
        this.hasUsed = hasUsed;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }


    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getDiscountBillID() {
        return discountBillID;
    }

    public void setDiscountBillID(int discountBillID) {
        this.discountBillID = discountBillID;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public double getStayHour() {
        return stayHour;
    }

    public void setStayHour(double stayHour) {
        this.stayHour = stayHour;
    }

    public double getAccountDeductionAmount() {
        return accountDeductionAmount;
    }

    public void setAccountDeductionAmount(double accountDeductionAmount) {
        this.accountDeductionAmount = accountDeductionAmount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    /**
     * Stored and returned unchanged; this class gives the flag no meaning of its own.
     */
    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }
}
