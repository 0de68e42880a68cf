/*
 * Stand-in for FastAppInfo of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.fastengine.fastview;

public class FastAppInfo {
    private int minPlatformVersion;

    public int getMinPlatformVersion() {
        return minPlatformVersion;
    }

    public void setMinPlatformVersion(int minPlatformVersion) {
        this.minPlatformVersion = minPlatformVersion;
    }
}
