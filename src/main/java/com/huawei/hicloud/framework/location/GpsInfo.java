/*
 * Plain holder of a longitude and latitude pair as floats, with a getter and a setter each and no
 * range check or rounding of its own.
 */
package com.huawei.hicloud.framework.location;

/**
 * Gps信息：经纬度（GeoLocationManagerImpl 按一位小数取整后写入）
 */
public class GpsInfo {
    private float longitude;

    private float latitude;

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
