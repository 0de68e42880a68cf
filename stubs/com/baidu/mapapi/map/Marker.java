/*
 * Stand-in for Marker of Baidu map/location (com.baidu.mapapi.map), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. A marker
 * added to the map: what its options gave (maps are plain here: nothing is drawn).
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Marker {
    private final MarkerOptions options;

    private BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        this.options = options;
    }

    public Bundle getExtraInfo() {
        return options == null ? null : options.getExtraInfo();
    }
    public com.baidu.mapapi.model.LatLng getPosition() {
        return options == null ? null : options.getPosition();
    }
    public String getTitle() {
        return options == null ? null : options.getTitle();
    }
    public void setIcon(com.baidu.mapapi.map.BitmapDescriptor a0) {
        icon = a0;
    }
}
