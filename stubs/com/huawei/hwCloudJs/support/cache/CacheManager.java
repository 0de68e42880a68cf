/*
 * Stand-in for CacheManager of HwCloudJs (com.huawei.hwCloudJs.support.cache), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.support.cache;

public class CacheManager {
    public static Object getInstance() {
        return null;
    }
}
