/*
 * A serializable record for one service message. It holds the message fields (type, park, user,
 * plate, title, content, image, read flag) together with the entry and exit times and the state
 * fields of a parking record. Strings start as "", savepos starts at -1, and the other ints start
 * at 0. copyServiceMsg builds a new instance by passing each getter's value to the matching
 * setter. None of the setters validate their input, so callers can store any int or null.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Date;

public class ServiceItemBO implements Serializable {
    /**
     * Keeping this value fixed lets objects serialized earlier still deserialize after compatible
     * field changes; changing it makes reading those objects throw InvalidClassException.
     */
    private static final long serialVersionUID = -8040267610297024862L;

    private int msgType; // 消息类型
    private int parkID; // 停车场ID
    private int appUserID; // 关联的App用户ID
    /**
     * String fields default to "" so that a new object returns empty text rather than null, but
     * the setters do not guard, so setPlate(null) and similar calls can put null back.
     */
    private String plate = ""; // 关联的车牌
    private int isOwner; // 是否车主
    private Date msgTime; // 消息产生时间
    private String msgTitle = ""; // 消息标题
    private String parkName = ""; // 停车场名称
    private String msgContent = ""; // 消息内容
    private String imgUrl = ""; // 图片
    private int isRead = 0; // 是否已读
    /**
     * savepos is the only int that starts at -1 instead of 0, and copyServiceMsg carries that
     * value over unchanged.
     */
    private int savepos = -1;
    private Date recordTime; // 停车入场时间
    private int state = 0;
    private Date recordEndTime; // 停车出场时间
    private int appState = 0;
    private int carState = 0;

    private int recordID = 0;
    /**
     * visitorID has no initializer, so it is 0 by Java default, like msgType, parkID and
     * appUserID.
     */
    private int visitorID;


    /**
     * These message-type constants are public static but not final, so any code can reassign them
     * at runtime and every reader then sees the new value; msgType itself is a plain int that
     * nothing here limits to these values.
     */
    public static int MSGTYPE_NEW_AUTH_MSG = 10;


    public static int MSGTYPE_AUTH_MSG = 3;
    public static int MSGTYPE_MY_INTEREST_PARK_FROM_SERVICE = 2;


    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public int getAppUserID() {
        return appUserID;
    }

    public void setAppUserID(int appUserID) {
        this.appUserID = appUserID;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getIsOwner() {
        return isOwner;
    }

    public void setIsOwner(int isOwner) {
        this.isOwner = isOwner;
    }

    public Date getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Date msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getSavepos() {
        return savepos;
    }

    public void setSavepos(int savepos) {
        this.savepos = savepos;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(Date recordTime) {
        this.recordTime = recordTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgeUrl) {
        this.imgUrl = imgeUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getRecordEndTime() {
        return recordEndTime;
    }

    public void setRecordEndTime(Date recordEndTime) {
        this.recordEndTime = recordEndTime;
    }

    public int getAppState() {
        return appState;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public int getCarState() {
        return carState;
    }

    public void setCarState(int carState) {
        this.carState = carState;
    }

    public int getRecordID() {
        return recordID;
    }

    public void setRecordID(int recordID) {
        this.recordID = recordID;
    }

    public int getVisitorID() {
        return visitorID;
    }

    public void setVisitorID(int visitorID) {
        this.visitorID = visitorID;
    }

    /**
     * Field-by-field copy. Dates are shared by reference, so changing a Date in place affects both
     * objects. visitorID is copied as well. A null old throws
     * NullPointerException on the first getter.
     */
    @NonNull
    public static ServiceItemBO copyServiceMsg(@NonNull ServiceItemBO old) {
        // Each of the 19 instance fields is set from old in turn. A field added to the class later
        // must also get a line here, or copies will keep its default value. Sharing the String
        // references is harmless because Strings are immutable.
        ServiceItemBO serviceMsg = new ServiceItemBO();
        serviceMsg.setAppUserID(old.getAppUserID());
        serviceMsg.setIsOwner(old.getIsOwner());
        serviceMsg.setIsRead(old.getIsRead());
        serviceMsg.setMsgContent(old.getMsgContent());
        serviceMsg.setMsgTime(old.getMsgTime());
        serviceMsg.setMsgTitle(old.getMsgTitle());
        serviceMsg.setMsgType(old.getMsgType());
        serviceMsg.setParkID(old.getParkID());
        serviceMsg.setParkName(old.getParkName());
        serviceMsg.setPlate(old.getPlate());
        serviceMsg.setSavepos(old.getSavepos());
        serviceMsg.setRecordTime(old.getRecordTime());
        serviceMsg.setImgUrl(old.getImgUrl());
        serviceMsg.setState(old.getState());
        serviceMsg.setRecordEndTime(old.getRecordEndTime());
        serviceMsg.setAppState(old.getAppState());
        serviceMsg.setCarState(old.getCarState());
        serviceMsg.setRecordID(old.getRecordID());
        serviceMsg.setVisitorID(old.getVisitorID());
        return serviceMsg;
    }
}
