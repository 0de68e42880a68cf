/*
 * Stand-in for Location of HMS ML kit (com.huawei.hms.mlsdk.landmark.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.landmark.bo;

public class Location {
    public Object getLatitude() {
        return null;
    }
    public Object getLongitude() {
        return null;
    }
}
