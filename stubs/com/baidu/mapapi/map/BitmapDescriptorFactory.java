/*
 * Stand-in for BitmapDescriptorFactory of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    /**
     * Gives null, where Baidu's gives a descriptor drawn from the view.
     */
    public static com.baidu.mapapi.map.BitmapDescriptor fromView(android.view.View a0) {
        return null;
    }

    /** A descriptor of the app's drawable (map markers are plain here: nothing is drawn). */
    public static com.baidu.mapapi.map.BitmapDescriptor fromResource(int resourceId) {
        return new com.baidu.mapapi.map.BitmapDescriptor();
    }
}
