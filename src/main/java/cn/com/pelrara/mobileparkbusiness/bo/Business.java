/*
 * Holds a merchant's profile and account settings: identity and contact details, bound discounts,
 * current and reset balance and duration, settlement values, and counts and totals of issued
 * discounts. It is a plain bean with the default constructor, with all getters listed before all
 * setters. No logic ties the fields together, and unset numbers read 0 while strings read null.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

public class Business {
    private int businessID;
    private String businessName;
    private int businessType;
    private String contactHuman;
    private String contact;
    private String address;
    private String remark;
    /**
     * 绑定优惠券
     */
    private String discountIDs;
    /**
     * discountIDs and discountNames are each one string rather than a list; this class neither
     * splits them nor checks that they line up.
     */
    private String discountNames;
    /**
     * resetBalance and resetDuration are kept apart from balance and duration; setting one pair
     * never changes the other.
     */
    private double resetBalance;
    private int resetDuration;
    private double balance;
    private int duration;
    /**
     * acbValue is a double, acdValue an int and acSchedule a string that this class stores without
     * interpreting.
     */
    private double acbValue;//个人结算标准单价
    private int acdValue;//新车辆结算免费时长
    private String acSchedule;//结算方式

    //AC_TYPE
    private int type;
    /**
     * type, month, week and day are independent ints with no range checks, so values such as month
     * 0 or day 40 are stored as given.
     */
    private int month;
    private int week;
    private int day;

    /**
     * The three issue figures are separate values; setting them never changes balance or duration.
     */
    private int issueDiscountNum;

    private double issueDiscountBalance;

    private int issueDiscountDuration;

    private String businessAuthCode;

    /**
     * durationPrice is a double with no unit fixed here, and nothing in this class multiplies it
     * by duration.
     */
    private double durationPrice;

    public int getBusinessID() {
        return businessID;
    }

    public String getBusinessName() {
        return businessName;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getContactHuman() {
        return contactHuman;
    }

    public String getContact() {
        return contact;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getDiscountIDs() {
        return discountIDs;
    }

    public String getDiscountNames() {
        return discountNames;
    }


    public double getResetBalance() {
        return resetBalance;
    }

    public int getResetDuration() {
        return resetDuration;
    }

    public double getBalance() {
        return balance;
    }

    public int getDuration() {
        return duration;
    }

    public double getAcbValue() {
        return acbValue;
    }

    public int getAcdValue() {
        return acdValue;
    }

    public String getAcSchedule() {
        return acSchedule;
    }

    public int getType() {
        return type;
    }

    public int getMonth() {
        return month;
    }

    public int getWeek() {
        return week;
    }

    public int getDay() {
        return day;
    }

    public int getIssueDiscountNum() {
        return issueDiscountNum;
    }

    public double getIssueDiscountBalance() {
        return issueDiscountBalance;
    }

    public int getIssueDiscountDuration() {
        return issueDiscountDuration;
    }

    public String getBusinessAuthCode() {
        return businessAuthCode;
    }

    public double getDurationPrice() {
        return durationPrice;
    }

    /**
     * The setters store values as given with no validation, so a negative balance or duration is
     * accepted.
     */
    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setContactHuman(String contactHuman) {
        this.contactHuman = contactHuman;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDiscountIDs(String discountIDs) {
        this.discountIDs = discountIDs;
    }

    public void setDiscountNames(String discountNames) {
        this.discountNames = discountNames;
    }

    public void setResetBalance(double resetBalance) {
        this.resetBalance = resetBalance;
    }

    public void setResetDuration(int resetDuration) {
        this.resetDuration = resetDuration;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setAcbValue(double acbValue) {
        this.acbValue = acbValue;
    }

    public void setAcdValue(int acdValue) {
        this.acdValue = acdValue;
    }

    public void setAcSchedule(String acSchedule) {
        this.acSchedule = acSchedule;
    }

    /**
     * type is stored as any int; no constants here restrict it.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setIssueDiscountNum(int issueDiscountNum) {
        this.issueDiscountNum = issueDiscountNum;
    }

    public void setIssueDiscountBalance(double issueDiscountBalance) {
        this.issueDiscountBalance = issueDiscountBalance;
    }

    public void setIssueDiscountDuration(int issueDiscountDuration) {
        this.issueDiscountDuration = issueDiscountDuration;
    }

    public void setBusinessAuthCode(String businessAuthCode) {
        this.businessAuthCode = businessAuthCode;
    }

    public void setDurationPrice(double durationPrice) {
        this.durationPrice = durationPrice;
    }
}
