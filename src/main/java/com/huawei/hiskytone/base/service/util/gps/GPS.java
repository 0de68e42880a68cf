/*
 * Keeps a latitude and longitude pair as strings, stored and returned exactly as given, with no
 * parsing, range check or format.
 */
package com.huawei.hiskytone.base.service.util.gps;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * 位置信息：经纬度，以字符串保存。
 *
 */
public class GPS implements INonObfuscateable {
    /**
     * 纬度
     */
    private String latitude;

    /**
     * 经度
     */
    private String longitude;

    /**
     * Leaves both values null until the setters fill them.
     */
    public GPS() {
    }

    public GPS(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
