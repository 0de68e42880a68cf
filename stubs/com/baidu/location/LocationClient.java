/*
 * Stand-in for LocationClient of Baidu map/location (com.baidu.location), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.location;

public class LocationClient {
    public LocationClient(android.content.Context context) {
    }

    public void registerLocationListener(Object a0) {
    }
    public void setLocOption(com.baidu.location.LocationClientOption a0) {
    }
    /**
     * Does nothing, so no registered listener ever gets a location.
     */
    public void start() {
    }
    public void stop() {
    }
}
