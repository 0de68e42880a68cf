/*
 * Stand-in for Marker of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class Marker {
    public Object getExtraInfo() {
        return null;
    }
    public com.baidu.mapapi.model.LatLng getPosition() {
        return null;
    }
    public Object getTitle() {
        return null;
    }
    public void setIcon(com.baidu.mapapi.map.BitmapDescriptor a0) {
    }
}
