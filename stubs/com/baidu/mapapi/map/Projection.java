/*
 * Stand-in for Projection of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class Projection {
    /**
     * Gives null instead of the point's LatLng.
     */
    public com.baidu.mapapi.model.LatLng fromScreenLocation(android.graphics.Point a0) {
        return null;
    }
}
