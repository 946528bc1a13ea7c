/*
 * Serializable logged-in user: two int ids userID and appUserID, prePwd, phone number, name, head
 * image path and webPwdLength, all through plain accessors.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 登录用户
 */
public class UserBO implements Serializable {
    private int userID;
    /**
     * A second id kept apart from userID; UserQrCodeInfo has a field with the same name.
     */
    private int appUserID;
    private String prePwd;
    private String telNo;
    private String userName;
    private String headImagePath;
    /**
     * Only an int length is kept here, separate from prePwd.
     */
    private int webPwdLength;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getAppUserID() {
        return appUserID;
    }

    public void setAppUserID(int appUserID) {
        this.appUserID = appUserID;
    }

    public String getPrePwd() {
        return prePwd;
    }

    public void setPrePwd(String prePwd) {
        this.prePwd = prePwd;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImagePath() {
        return headImagePath;
    }

    public void setHeadImagePath(String headImagePath) {
        this.headImagePath = headImagePath;
    }

    public int getWebPwdLength() {
        return webPwdLength;
    }

    public void setWebPwdLength(int webPwdLength) {
        this.webPwdLength = webPwdLength;
    }
}
