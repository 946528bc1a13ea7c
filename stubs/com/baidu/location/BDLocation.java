// Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
// one position fix. Tests build one with the setters and hand it to
// LocationClient.setTestLocation.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String province;
    private String city;
    private String district;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        latitude = other.latitude;
        longitude = other.longitude;
        radius = other.radius;
        direction = other.direction;
        province = other.province;
        city = other.city;
        district = other.district;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 定位精度，米
     */
    public float getRadius() {
        // No setter fills radius or direction in this stub, so both read 0 for every fix, unlike
        // the Baidu SDK, which reports the fix's accuracy and heading here.
        return radius;
    }

    /**
     * 方向，度
     */
    public float getDirection() {
        return direction;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
