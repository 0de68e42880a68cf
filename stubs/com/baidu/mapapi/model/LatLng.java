/*
 * Stand-in for LatLng of Baidu map/location (com.baidu.mapapi.model), outside code that no
 * Maven registry serves: a map point, latitude and longitude in degrees.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;
    public LatLng(java.lang.Double a0, java.lang.Double a1) {
        this(a0 == null ? 0 : a0.doubleValue(), a1 == null ? 0 : a1.doubleValue());
    }
    public LatLng(double a0, double a1) {
        latitude = a0;
        longitude = a1;
    }
    public LatLng() {
        this(0, 0);
    }
}
