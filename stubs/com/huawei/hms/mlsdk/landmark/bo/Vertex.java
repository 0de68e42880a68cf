/*
 * Stand-in for Vertex of HMS ML kit (com.huawei.hms.mlsdk.landmark.bo), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.landmark.bo;

public class Vertex {
    public static Object getX() {
        return null;
    }
    public static Object getY() {
        return null;
    }
}
