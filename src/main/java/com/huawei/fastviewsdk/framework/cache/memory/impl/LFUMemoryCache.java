/*
 * Evicts the entry with the fewest lookups. A count is kept per key: it starts at 0 on each save
 * and rises by one on each successful find. A re-save removes the key first, so its count goes
 * back to 0.
 */
package com.huawei.fastviewsdk.framework.cache.memory.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.memory.BaseLimitedMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Least-Frequently Used: LFUMemoryCache
 */
public class LFUMemoryCache extends BaseLimitedMemoryCache {
    private static final String TAG = "LFUMemoryCache";
    private final Map<String, Integer> usingCounts;

    public LFUMemoryCache(int maxCount, int maxImages) {
        super(maxCount, maxImages);
        this.usingCounts = new HashMap<>();
    }

    @Override
    public synchronized void clear() {
        usingCounts.clear();
        super.clear();
    }

    @Override
    public synchronized String find(@NonNull String key) {
        String value = super.find(key);
        if (value != null) {
            Integer usageCount = usingCounts.get(key);
            // Only keys that already have a count are incremented; a key present in the parent map
            // but not yet counted is left alone.
            if (usageCount != null) {
                usingCounts.put(key, usageCount + 1);
            }
        }
        return value;
    }


    @Override
    protected String nextToRemove() {
        if (usingCounts.isEmpty()) {
            Logger2.error(TAG, "Failed to find next to be removed element! Empty using counts map.");
            return null;
        }
        // Scans every count for the lowest one, and ties go to whichever key the HashMap yields
        // first. With counts {a=2, b=0, c=5} it returns b.
        int minUsage = Integer.MAX_VALUE;
        String mostUsedUri = null;
        for (Map.Entry<String, Integer> entry : usingCounts.entrySet()) {
            Integer value = entry.getValue();
            if (minUsage > value) {
                minUsage = value;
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

        remove = usingCounts.remove(key) != null;
        if (!remove) {
            Logger2.error(TAG, "Failed to remove a cache from LFU cache, while it was already removed from parent.");
            return false;
        }

        return true;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String result) {
        boolean res = super.save(key, result);
        if (res) {
            // The key is counted only after the base save and its trimming are done, so that
            // trimming cannot pick the new key.
            usingCounts.put(key, 0);
            return true;
        }
        return false;
    }
}
