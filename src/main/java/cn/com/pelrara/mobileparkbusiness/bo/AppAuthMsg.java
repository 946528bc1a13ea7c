/*
 * Serializable holder for an authentication message about a park. It keeps park and business ids,
 * two separate int fields state and status, the park name, message title, text and time, and an
 * untyped userAuthFuncs value, all through plain accessors with no checks.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 老车场认证消息
 */
public class AppAuthMsg implements Serializable {
    private int parkID;
    private int state;
    /**
     * Kept apart from state; setting one leaves the other unchanged, and both start at 0.
     */
    private int status;
    private int businessID;
    private String parkName;
    private String msg;
    private String msgTitle;
    /**
     * The getter returns the stored Date itself, so a caller who changes it changes this object.
     */
    private Date msgTime;
    /**
     * Declared as Object, so readers must cast to whatever type was stored, and a wrong cast
     * throws ClassCastException.
     */
    private Object userAuthFuncs;

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBusinessID() {
        return businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public Date getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    public Object getUserAuthFuncs() {
        return userAuthFuncs;
    }

    public void setUserAuthFuncs(Object userAuthFuncs) {
        this.userAuthFuncs = userAuthFuncs;
    }
}
