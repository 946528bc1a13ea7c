/*
 * Holds one parking bill: the amount due; the entry, park, selected and exit record IDs; the park
 * and vehicle details; start, end and billing times; and money and time amounts from free, VIP,
 * member, shopping, prepaid and online sources. It is plain mutable state with the default
 * constructor. No method derives the amount due from the other figures, so callers must keep them
 * consistent.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.util.Date;

public class Bill {
    private int billID;
    /**
     * Money is held as double; sums such as 0.1 + 0.2 give 0.30000000000000004, so totals built
     * from these fields need rounding before display or comparison.
     */
    private double should;
    /**
     * 入场记录ID
     */
    private int recordID;
    /**
     * 停车记录ID
     */
    private int parkRecordID;
    /**
     * 选择停车记录ID
     */
    private int selectedParkRecordID;
    /**
     * 离场记录ID
     */
    private int exitRecordID;

    /**
     * parkID and parkName are separate fields with no link enforced, so setting one never updates
     * the other.
     */
    private int parkID;

    private String parkName;


    /**
     * These accessors sit among the field declarations rather than with the others; like every int
     * ID in this bill, the value reads 0 until set.
     */
    public int getSelectedParkRecordID() {
        return selectedParkRecordID;
    }

    public void setSelectedParkRecordID(int selectedParkRecordID) {
        this.selectedParkRecordID = selectedParkRecordID;
    }

    private String plate;
    /**
     * billTime, startTime and endTime are java.util.Date objects held by reference; their getters
     * and setters pass the same object, so mutating a returned Date changes the bill.
     */
    private Date billTime;
    private int plateType;
    private int carType;
    private Date startTime;
    private Date endTime;
    /**
     * freeMoney, vipMoney, memberFreeMoney, shopingFreeMoney and onlineFreeMoney are independent
     * doubles; for example should 20.0 with freeMoney 5.0 still reads 20.0, because nothing here
     * subtracts one from the other.
     */
    private double freeMoney;
    private String remark;
    private String extra;

    private double vipMoney;
    private double memberFreeMoney;
    /**
     * advancedFreeMintute, vipTime and shopingFreeTime are longs, while the money fields are
     * doubles; this class fixes no unit for them.
     */
    private long advancedFreeMintute;
    /**
     * advPaid and prePaid are separate doubles, and nothing here subtracts either one from should.
     */
    private double advPaid;

    /**
     * recordTime is a long, unlike the Date-typed times, so it needs converting before being
     * compared with them.
     */
    private long recordTime;
    private int color;
    private double prePaid;

    /**
     * 车主月卡折扣金额
     */
    private double onlineFreeMoney;

    /**
     * The member cards and their rule list are kept as raw strings; any parsing is left to the
     * code that reads them.
     */
    private String userMemberCards;
    private String memberCardRuleList;
    private int clearingID;

    private long vipTime;

    private long shopingFreeTime;

    private double shopingFreeMoney;

    private double memberPoints;

    /**
     * Defaults to false, so isNoBill returns false unless setNoBill(true) was called.
     */
    private boolean noBill;

    public double getAdvPaid() {
        return advPaid;
    }

    public void setAdvPaid(double advPaid) {
        this.advPaid = advPaid;
    }

    public double getShould() {
        return should;
    }

    public void setShould(double should) {
        this.should = should;
    }

    public int getBillID() {
        return billID;
    }

    public void setBillID(int billID) {
        this.billID = billID;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }


    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }


    public Date getBillTime() {
        return billTime;
    }

    public void setBillTime(Date billTime) {
        this.billTime = billTime;
    }

    public int getPlateType() {
        return plateType;
    }

    public void setPlateType(int plateType) {
        this.plateType = plateType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getPrePaid() {
        return prePaid;
    }

    public void setPrePaid(double prePaid) {
        this.prePaid = prePaid;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public long getAdvancedFreeMintute() {
        return advancedFreeMintute;
    }

    public void setAdvancedFreeMintute(long advancedFreeMintute) {
        this.advancedFreeMintute = advancedFreeMintute;
    }

    public int getParkRecordID() {
        return parkRecordID;
    }

    public void setParkRecordID(int parkRecordID) {
        this.parkRecordID = parkRecordID;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public double getFreeMoney() {
        return freeMoney;
    }

    public void setFreeMoney(double freeMoney) {
        this.freeMoney = freeMoney;
    }

    public double getMemberFreeMoney() {
        return memberFreeMoney;
    }

    public void setMemberFreeMoney(double memberFreeMoney) {
        this.memberFreeMoney = memberFreeMoney;
    }

    public String getUserMemberCards() {
        return userMemberCards;
    }

    public void setUserMemberCards(String userMemberCards) {
        this.userMemberCards = userMemberCards;
    }

    public String getMemberCardRuleList() {
        return memberCardRuleList;
    }

    public void setMemberCardRuleList(String memberCardRuleList) {
        this.memberCardRuleList = memberCardRuleList;
    }

    public int getClearingID() {
        return clearingID;
    }

    public void setClearingID(int clearingID) {
        this.clearingID = clearingID;
    }

    public double getVipMoney() {
        return vipMoney;
    }


    public void setVipMoney(double vipMoney) {
        this.vipMoney = vipMoney;
    }

    public long getVipTime() {
        return vipTime;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }


    public long getShopingFreeTime() {
        return shopingFreeTime;
    }

    public void setShopingFreeTime(long shopingFreeTime) {
        this.shopingFreeTime = shopingFreeTime;
    }

    public double getShopingFreeMoney() {
        return shopingFreeMoney;
    }

    public void setShopingFreeMoney(double shopingFreeMoney) {
        this.shopingFreeMoney = shopingFreeMoney;
    }

    public double getMemberPoints() {
        return memberPoints;
    }

    public void setMemberPoints(double memberPoints) {
        this.memberPoints = memberPoints;
    }


    public boolean isNoBill() {
        return noBill;
    }

    public void setNoBill(boolean noBill) {
        this.noBill = noBill;
    }

    /**
     * 获取车主月卡折扣金额
     */
    public double getOnlineFreeMoney() {
        return onlineFreeMoney;
    }

    public void setOnlineFreeMoney(double onlineFreeMoney) {
        this.onlineFreeMoney = onlineFreeMoney;
    }

    public int getExitRecordID() {
        return exitRecordID;
    }

    public void setExitRecordID(int exitRecordID) {
        this.exitRecordID = exitRecordID;
    }
}
