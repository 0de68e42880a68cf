/*
 * Stand-in for SDKInitializer of Baidu map/location (com.baidu.mapapi), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.baidu.mapapi;

public class SDKInitializer {
    /**
     * Does nothing; Baidu's initializes the map SDK.
     */
    public static void initialize(android.content.Context a0) {
    }
}
