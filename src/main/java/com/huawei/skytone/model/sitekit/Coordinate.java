/*
 * Longitude and latitude pair that Gson reads and writes under the keys lng and lat.
 */
package com.huawei.skytone.model.sitekit;

import com.google.gson.annotations.SerializedName;

/**
 * 站点经纬度
 */
public class Coordinate {
    /**
     * 经度
     */
    @SerializedName(value = "lng")
    private double lng;
    /**
     * 纬度
     */
    @SerializedName(value = "lat")
    private double lat;

    /**
     * Returns this so calls chain, as in new Coordinate().setLng(x).setLat(y).
     */
    public Coordinate setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public Coordinate setLat(double lat) {
        this.lat = lat;
        return this;
    }
}
