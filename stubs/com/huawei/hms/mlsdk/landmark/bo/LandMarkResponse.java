/*
 * Stand-in for LandMarkResponse of HMS ML kit (com.huawei.hms.mlsdk.landmark.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.landmark.bo;

public class LandMarkResponse {
    public java.util.List getLandMarkResults() {
        return null;
    }
    public Object getRetCode() {
        return null;
    }
}
