/*
 * Stand-in for Coord of the HMS ML Kit SDK (com.huawei.hms.mlsdk.cloud), outside code that no Maven registry
 * serves: a vertex of a recognized box, read by Gson from the cloud
 * service's JSON; only the members this app calls.
 */
package com.huawei.hms.mlsdk.cloud;

public class Coord {
    private int x;

    private int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
