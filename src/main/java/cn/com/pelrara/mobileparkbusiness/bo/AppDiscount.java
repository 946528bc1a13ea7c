/*
 * Describes one discount the app can offer: its value, validity type, issuing limits and a counter
 * of how many have been issued. It is Serializable with a fixed serialVersionUID and otherwise
 * plain state with getters, setters and a toString summary. No method checks the limits, flags or
 * counters against each other.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * App可用折扣
 */
public class AppDiscount implements Serializable {
    /**
     * 可用折扣id
     */
    private int discountID;
    /**
     * 可用折扣名称（展示用）
     */
    private String discountName;
    /**
     * 可用折扣类型
     */
    private int discountType;
    /**
     * 折扣值（免费时长/金额）
     */
    private BigDecimal discountValue;
    /**
     * 可用状态标识
     */
    private int enableFlag;
    /**
     * 备注
     */
    private String remark;
    /**
     * 折扣组ID
     */
    private int discountGroupID;
    /**
     * 发行媒介
     */
    private int medium;
    /**
     * 最大可发行数
     */
    private int maxCount;
    /**
     * 来源
     */
    private int source;
    /**
     * 批次号
     */
    private int batchid;
    /**
     * 有效期类型
     */
    private int validTimeType;
    /**
     * 同步标识
     */
    private int syncFlag;
    /**
     * 停车场ID
     */
    private int parkID;
    /**
     * 限制类型（派发控制）
     */
    private int limitType;
    /**
     * 总发行数限制（派发控制）
     */
    private int totalLimit;
    /**
     * 已派发数（派发控制）
     */
    private int currentCount;
    /**
     * 最近更新时间（派发控制）
     */
    private Date lastUpdateTime;

    /**
     * Fixed so that serialized instances stay readable after compatible field edits; changing it
     * makes Java reject streams written with the old value with an InvalidClassException.
     */
    private static final long serialVersionUID = -5542394549127196769L;

    /**
     * Leaves every field at its Java default: ints are 0, and the references (name, remark,
     * discountValue, lastUpdateTime) are null until set.
     */
    public AppDiscount() {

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

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * BigDecimal keeps its scale, so 5.0 and 5.00 print differently and equals treats them as
     * unequal while compareTo returns 0; compare values with compareTo, and expect null if the
     * value was never set.
     */
    public BigDecimal getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(BigDecimal discountValue) {
        this.discountValue = discountValue;
    }

    /**
     * enableFlag is a plain int; nothing here restricts it to 0 or 1, so any code the sender
     * supplies is kept as is, and the same holds for syncFlag and limitType.
     */
    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDiscountGroupID() {
        return discountGroupID;
    }

    public void setDiscountGroupID(int discountGroupID) {
        this.discountGroupID = discountGroupID;
    }

    public int getMedium() {
        return medium;
    }

    public void setMedium(int medium) {
        this.medium = medium;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getBatchid() {
        return batchid;
    }

    public void setBatchid(int batchid) {
        this.batchid = batchid;
    }

    public int getValidTimeType() {
        return validTimeType;
    }

    public void setValidTimeType(int validTimeType) {
        this.validTimeType = validTimeType;
    }

    public int getSyncFlag() {
        return syncFlag;
    }

    public void setSyncFlag(int syncFlag) {
        this.syncFlag = syncFlag;
    }

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public int getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    /**
     * No check against totalLimit or maxCount happens here, so a count of 12 with a totalLimit of
     * 10 is stored as given.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Returns the stored Date itself rather than a copy, and the setter stores the caller's
     * object, so mutating either changes this discount's timestamp too.
     */
    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Lists all eighteen instance fields in declaration order, leaving out the static UID. For
     * example, discountID 3, name Free1h and value 1.00 begin AppDiscount{discountID=3,
     * discountName='Free1h', discountType=..., discountValue=1.00. A null name or remark prints as
     * 'null' in quotes.
     */
    @Override
    @NonNull
    public String toString() {
        return "AppDiscount{" +
                "discountID=" + discountID +
                ", discountName='" + discountName + '\'' +
                ", discountType=" + discountType +
                ", discountValue=" + discountValue +
                ", enableFlag=" + enableFlag +
                ", remark='" + remark + '\'' +
                ", discountGroupID=" + discountGroupID +
                ", medium=" + medium +
                ", maxCount=" + maxCount +
                ", source=" + source +
                ", batchid=" + batchid +
                ", validTimeType=" + validTimeType +
                ", syncFlag=" + syncFlag +
                ", parkID=" + parkID +
                ", limitType=" + limitType +
                ", totalLimit=" + totalLimit +
                ", currentCount=" + currentCount +
                ", lastUpdateTime=" + lastUpdateTime +
                '}';
    }
}
