/*
 * Stand-in for LatLng of Baidu map/location (com.baidu.mapapi.model), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.model;

public class LatLng {
    public Object latitude;
    public Object longitude;
    public LatLng(java.lang.Double a0, java.lang.Double a1) {
    }
    public LatLng(double a0, double a1) {
    }
    public LatLng() {
    }
}
