/*
 * Stand-in for LandMarkResult of HMS ML kit (com.huawei.hms.mlsdk.landmark.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.landmark.bo;

public class LandMarkResult {
    public Object getDescription() {
        return null;
    }
    public java.util.List getLocations() {
        return null;
    }
    public Object getScore() {
        return null;
    }
    public java.util.List getVertices() {
        return null;
    }
}
