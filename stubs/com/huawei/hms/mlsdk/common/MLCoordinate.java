/*
 * Stand-in for MLCoordinate of the HMS ML kit (com.huawei.hms.mlsdk.common), outside code that no Maven
 * registry serves: a latitude/longitude pair.
 */
package com.huawei.hms.mlsdk.common;

public class MLCoordinate {
    private final double lat;
    private final double lng;

    public MLCoordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
