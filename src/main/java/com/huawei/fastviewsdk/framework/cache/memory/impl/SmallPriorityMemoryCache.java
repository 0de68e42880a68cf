/*
 * Evicts the entry with the smallest value first, so large entries stay longest. Each key's UTF-8
 * byte size is recorded at save time. Size records are added only after the base save has trimmed,
 * and they are removed through the overridden remove that eviction calls.
 */
package com.huawei.fastviewsdk.framework.cache.memory.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.memory.BaseLimitedMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Least Small Size Priority Cache
 *
 */
public class SmallPriorityMemoryCache extends BaseLimitedMemoryCache {
    private static final String TAG = "SmallPriorityMemoryCach";
    private final Map<String, Long> cacheBytesMap;

    public SmallPriorityMemoryCache(int maxCount, int maxImages) {
        super(maxCount, maxImages);
        cacheBytesMap = new HashMap<>();
    }

    @Override
    public synchronized void clear() {
        cacheBytesMap.clear();
        super.clear();
    }

    @Override
    protected String nextToRemove() {
        if (cacheBytesMap.isEmpty()) {
            Logger2.error(TAG, "Failed to find next to be removed element! Empty cache bytes map.");
            return null;
        }
        // Scans every record for the smallest size, and ties go to the first key the HashMap
        // yields. With sizes {a=10, b=3, c=7} it returns b.
        long minBytes = Integer.MAX_VALUE;
        String mostUsedUri = null;
        for (Map.Entry<String, Long> entry : cacheBytesMap.entrySet()) {
            //寻找当前占用字节数最小的
            if (minBytes > entry.getValue()) {
                minBytes = entry.getValue();
                mostUsedUri = entry.getKey();
            }
        }
        return mostUsedUri;
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        boolean remove = super.remove(key);
        if (!remove) {
            return false;
        }

        // The call returns true only when both the parent map and the size record drop the key;
        // otherwise it logs an error and returns false.
        remove = cacheBytesMap.remove(key) != null;
        if (!remove) {
            Logger2.error(TAG, "Failed to remove a cache from SmallPriority cache, while it was already removed from parent.");
            return false;
        }

        return true;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String result) {
        boolean res = super.save(key, result);
        if (res) {
            cacheBytesMap.put(key, getCacheBytes(result));
            return true;
        }
        return false;
    }
}
