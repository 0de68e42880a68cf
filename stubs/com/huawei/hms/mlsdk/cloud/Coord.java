/*
 * Stand-in for Coord of HMS ML kit (com.huawei.hms.mlsdk.cloud), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.mlsdk.cloud;

public class Coord {
    public Object getX() {
        return null;
    }
    public Object getY() {
        return null;
    }
}
