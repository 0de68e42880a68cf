/*
 * Stand-in for InfoWindow of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class InfoWindow {
    public InfoWindow(com.baidu.mapapi.map.BitmapDescriptor a0, com.baidu.mapapi.model.LatLng a1, int a2, Object a3) {
    }
    public InfoWindow() {
    }
    public static class OnInfoWindowClickListener {
        public void onInfoWindowClick() {
        }
    }

}
