/*
 * Serializable message about a park's authentication result. It holds park and business ids, one
 * int status, and the park name, text and time. Unlike AppAuthMsg it has no title, state or
 * function list.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;
import java.util.Date;

/**
 * 新车场认证消息
 */
public class AppNewAuthMsg implements Serializable {
    private int parkID;
    private int businessID;
    private int status;
    private String parkName;
    private String msg;
    /**
     * The getter hands out the stored Date itself, so a caller's changes show here.
     */
    private Date msgTime;

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public int getBusinessID() {
        return businessID;
    }

    public void setBusinessID(int businessID) {
        this.businessID = businessID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public Date getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Date msgTime) {
        this.msgTime = msgTime;
    }
}
