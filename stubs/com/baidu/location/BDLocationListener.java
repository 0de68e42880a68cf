/*
 * Stand-in for BDLocationListener of Baidu map/location (com.baidu.location), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
