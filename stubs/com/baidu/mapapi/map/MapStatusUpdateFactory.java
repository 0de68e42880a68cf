/*
 * Stand-in for MapStatusUpdateFactory of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    /**
     * Every factory here gives null instead of an update.
     */
    public static com.baidu.mapapi.map.MapStatusUpdate newLatLng(com.baidu.mapapi.model.LatLng a0) {
        return null;
    }
    public static com.baidu.mapapi.map.MapStatusUpdate zoomTo(float a0) {
        return null;
    }
    public static com.baidu.mapapi.map.MapStatusUpdate zoomTo(int a0) {
        return null;
    }
}
