/*
 * Stand-in for BaiduMap of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class BaiduMap {
    /**
     * Adds a marker; the plain map keeps nothing but hands the marker back.
     */
    public Marker addOverlay(com.baidu.mapapi.map.MarkerOptions a0) {
        return new Marker(a0);
    }
    public void animateMapStatus(com.baidu.mapapi.map.MapStatusUpdate a0) {
    }
    public void clear() {
    }
    /**
     * Gives null, where Baidu's BaiduMap gives its current map status; getProjection likewise
     * gives false instead of a Projection.
     */
    public com.baidu.mapapi.map.MapStatus getMapStatus() {
        return null;
    }
    public boolean getProjection() {
        return false;
    }
    public void hideInfoWindow() {
    }
    public void setMapStatus(com.baidu.mapapi.map.MapStatusUpdate a0) {
    }
    public Object setOnMarkerClickListener(Object a0) {
        return null;
    }
    public void showInfoWindow(com.baidu.mapapi.map.InfoWindow a0) {
    }
    public static class OnMarkerClickListener {
        public boolean onMarkerClick(com.baidu.mapapi.map.Marker a0) {
            return false;
        }
    }

}
