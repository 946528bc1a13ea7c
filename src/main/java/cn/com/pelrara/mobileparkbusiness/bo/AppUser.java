/*
 * Serializable pair of a user's int id and name with plain accessors; userID is 0 and userName is
 * null until set.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 老车场的用户
 */
public class AppUser implements Serializable {
    private int userID;
    private String userName;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
