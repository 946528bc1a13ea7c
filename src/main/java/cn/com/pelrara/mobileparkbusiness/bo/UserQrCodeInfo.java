/*
 * Serializable content for a user QR code: a list of plates and an int appUserID.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户二维码内容
 */
public class UserQrCodeInfo implements Serializable {
    /**
     * The list is stored as given, so null stays null and a caller's later changes show here.
     */
    private List<String> plates;
    private int appUserID;

    public List<String> getPlates() {
        return plates;
    }

    public void setPlates(List<String> plates) {
        this.plates = plates;
    }

    public int getAppUserID() {
        return appUserID;
    }

    public void setAppUserID(int appUserID) {
        this.appUserID = appUserID;
    }
}
