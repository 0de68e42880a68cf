/*
 * Plain mutable holder for a location fix, with latitude and longitude as doubles and the fix time
 * as a long. Each value is read and written through its own getter and setter, and nothing is
 * checked on the way in.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Located position of the device: latitude, longitude and the time of the fix.
 */
public class Destination {
    private double latitude;

    private double longitude;

    private long time;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
