/*
 * Serializable park message holding ids, name, title, text and time, a savepos int, a type int and
 * a string map fucArray. The map starts empty and has no setter, so callers fill it through the
 * live map that getFucArray returns.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 车场消息
 */
public class ParkInfoBO implements Serializable {
    /** 车场认证身份功能消息 */
    public static int PARK_IDENTIFY_FUNC_INFO = 1;
    private int parkID;
    private String parkName;
    private String msg;
    private String msgTitle;
    private Date msgTime;
    private int savepos;
    private int type;
    /**
     * HashMap is Serializable, so the map's string keys and values travel with the object.
     */
    private Map<String, String> fucArray = new HashMap<>();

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

    public int getSavepos() {
        return savepos;
    }

    public void setSavepos(int savepos) {
        this.savepos = savepos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Map<String, String> getFucArray() {
        // Returns the field itself, not a copy, so changes made by the caller are kept here.
        return fucArray;
    }
}
