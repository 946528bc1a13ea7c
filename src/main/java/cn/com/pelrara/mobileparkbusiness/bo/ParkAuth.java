/*
 * Serializable entry for a park that can be authenticated: park id, park and city names, and an
 * int version, through plain accessors.
 */
package cn.com.pelrara.mobileparkbusiness.bo;

import java.io.Serializable;

/**
 * 可认证的车场
 */
public class ParkAuth implements Serializable {
    private int parkID;
    private String parkName;
    private String cityName;
    /**
     * An int set from outside; this class attaches no meaning or range to it.
     */
    private int version;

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
