/*
 * Stand-in for MapStatus of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi.map;

public class MapStatus {
    public com.baidu.mapapi.model.LatLng target;
}
