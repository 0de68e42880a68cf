/*
 * Stand-in for CacheManager of the older HwCloudJs (com.huawei.hwCloudJs.support.cache), outside code that
 * no Maven registry serves: the web responses the SDK's JS apis stored, by address, in memory. Nothing in
 * this app stores any, so a lookup finds none and the page loads from the network.
 */
package com.huawei.hwCloudJs.support.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, CacheEntry> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public CacheEntry get(String url) {
        return url == null ? null : entries.get(url);
    }

    public void put(String url, CacheEntry entry) {
        if (url != null && entry != null) {
            entries.put(url, entry);
        }
    }
}
