/*
 * Holds a latitude and longitude pair mapped by Gson to the "lat" and "lng" keys. Both start at
 * 0.0, and the setters return this for chaining.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 封装地理位置信息
 *
 */
public class LatLng {

    @SerializedName("lat") // 纬度
    private double lat;
    @SerializedName("lng") // 经度
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LatLng setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public LatLng setLng(double lng) {
        this.lng = lng;
        return this;
    }
}
