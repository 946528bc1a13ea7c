/*
 * Serializable link between a park id and an authentication type id, with an int state; all three
 * start at 0 until set.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 老车场用户的认证身份
 */
public class AppUserAuth implements Serializable {
    private int parkID;
    private int authTypeID;
    private int state;

    public int getParkID() {
        return parkID;
    }

    public void setParkID(int parkID) {
        this.parkID = parkID;
    }

    public int getAuthTypeID() {
        return authTypeID;
    }

    public void setAuthTypeID(int authTypeID) {
        this.authTypeID = authTypeID;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
