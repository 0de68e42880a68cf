/*
 * Mutable holder for a fixed position: a time value plus latitude and longitude as doubles. Unset
 * fields read 0, which is itself a valid coordinate.
 */
package com.huawei.skytone.model.destination;

public class DestinationLocation {
    private long locationTime;
    private double latitude;
    private double longitude;

    public void setLocationTime(long locationTime) {
        this.locationTime = locationTime;
    }

    /**
     * Values are stored unchanged. Any range, such as latitude within -90 to 90, is the caller's
     * concern.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
