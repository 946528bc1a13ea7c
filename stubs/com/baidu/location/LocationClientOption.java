// Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
// the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    private String addrType;
    private int scanSpan;

    /** Kept only: the stand-in's fixes are what the test sets, from no GPS. */
    public void setOpenGps(boolean openGps) {
    }

    /**
     * "all" 时返回省、市、区等地址信息
     */
    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public String getAddrType() {
        return addrType;
    }

    /** Kept only: the stand-in gives the coordinates the test sets, in no other system. */
    public void setCoorType(String coorType) {
    }

    /**
     * 定位间隔，毫秒；小于 1000 时只定位一次
     */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
