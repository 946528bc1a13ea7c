/*
 * Serializable record of one issued parking coupon: issue id, coupon name and type, plate, issue
 * time, and two int flags status and hasused, all through plain accessors.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 老车场已发放的停车券
 */
public class AppParkeleDiscont implements Serializable {
    private int issueID;
    private String discountName;
    private int discountType;
    private String plate;
    /**
     * A mutable Date shared with callers through both the getter and the setter.
     */
    private Date issueTime;
    private int status;
    /**
     * Separate from status; this class keeps the two independent and derives neither from the
     * other.
     */
    private int hasused;

    public int getIssueID() {
        return issueID;
    }

    public void setIssueID(int issueID) {
        this.issueID = issueID;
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

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public Date getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(Date issueTime) {
        this.issueTime = issueTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHasused() {
        return hasused;
    }

    public void setHasused(int hasused) {
        this.hasused = hasused;
    }
}
