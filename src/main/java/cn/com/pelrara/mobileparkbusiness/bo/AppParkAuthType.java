/*
 * Describes one vehicle authorization type that a park exposes to the app: its id and name, the
 * owning park, plate and visibility markers, a business key, an app visibility type and an
 * auto-approval marker. It is Serializable with a fixed UID and otherwise plain state with
 * accessors and a full toString.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * App可用车辆类型
 */
public class AppParkAuthType implements Serializable {
    /**
     * 车辆类型
     */
    private int authTypeID;
    /**
     * 车辆类型名称
     */
    private String authTypeName;
    /**
     * 停车场ID
     */
    private int parkID;
    /**
     * 不需要车牌标记
     */
    private int noNeedPlate;
    /**
     * 不可见标记
     */
    private int invisible;
    /**
     * 备注
     */
    private String remark;
    /**
     * 业务key
     */
    private String applyKey;
    /**
     * App可见类型
     */
    private int appVisibleType;
    /**
     * 自动审核标识
     */
    private int autoApprove;

    /**
     * Fixed so that serialized instances stay readable after compatible edits; a mismatched value
     * makes Java reject old streams with an InvalidClassException.
     */
    private static final long serialVersionUID = 5411133094771183943L;

    /**
     * Leaves ints at 0 and strings null until the setters fill them.
     */
    public AppParkAuthType() {
    }

    public int getAuthTypeID() {
        return authTypeID;
    }

    public void setAuthTypeID(int authTypeID) {
        this.authTypeID = authTypeID;
    }

    public String getAuthTypeName() {
        return authTypeName;
    }

    public void setAuthTypeName(String authTypeName) {
        this.authTypeName = authTypeName;
    }

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    /**
     * Returned as the raw int; nothing here maps noNeedPlate, invisible or autoApprove to booleans
     * or limits them to 0 and 1.
     */
    public int getNoNeedPlate() {
        return noNeedPlate;
    }

    public void setNoNeedPlate(int noNeedPlate) {
        this.noNeedPlate = noNeedPlate;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getApplyKey() {
        return applyKey;
    }

    public void setApplyKey(String applyKey) {
        this.applyKey = applyKey;
    }

    public int getAppVisibleType() {
        return appVisibleType;
    }

    public void setAppVisibleType(int appVisibleType) {
        this.appVisibleType = appVisibleType;
    }

    public int getAutoApprove() {
        return autoApprove;
    }

    public void setAutoApprove(int autoApprove) {
        this.autoApprove = autoApprove;
    }

    /**
     * Includes all nine fields and quotes the three string ones, so a null name shows as
     * authTypeName='null'; the static UID is not printed.
     */
    @Override
    public String toString() {
        return "AppParkAuthType{" +
                "authTypeID=" + authTypeID +
                ", authTypeName='" + authTypeName + '\'' +
                ", parkID=" + parkID +
                ", noNeedPlate=" + noNeedPlate +
                ", invisible=" + invisible +
                ", remark='" + remark + '\'' +
                ", applyKey='" + applyKey + '\'' +
                ", appVisibleType=" + appVisibleType +
                ", autoApprove=" + autoApprove +
                '}';
    }
}
