/*
 * Evicts entries in the order they were saved, using a queue of keys whose head is the oldest
 * save; lookups do not change the order. Re-saving a key goes through remove first, so the key
 * leaves the queue and rejoins at the tail as the newest.
 */
package com.huawei.fastviewsdk.framework.cache.memory.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.memory.BaseLimitedMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.LinkedList;
import java.util.Queue;

/**
 * FIFOMemoryCache缓存管理逻辑：按照先进先出策略
 */
public class FIFOMemoryCache extends BaseLimitedMemoryCache {
    private static final String TAG = "FIFOMemoryCache";
    private final Queue<String> cacheKeys;

    public FIFOMemoryCache(int maxCount, int maxBytes) {
        super(maxCount, maxBytes);
        cacheKeys = new LinkedList<>();
    }

    @Override
    public synchronized void clear() {
        cacheKeys.clear();
        super.clear();
    }

    @Override
    protected String nextToRemove() {
        if (cacheKeys.isEmpty()) {
            Logger2.error(TAG, "Failed to find next to be removed element! Empty cache keys.");
            return null;
        }
        // peek leaves the key in the queue; the remove that follows the eviction takes it out.
        return cacheKeys.peek();
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        boolean remove = super.remove(key);
        if (!remove) {
            return false;
        }

        remove = cacheKeys.remove(key);
        if (!remove) {
            Logger2.error(TAG, "Failed to remove a cache from FIFO cache, while it was already removed from parent.");
            return false;
        }

        return true;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String result) {
        boolean res = super.save(key, result);
        if (res) {
            // The key is queued only after the base save, and so after its trimming, has finished.
            boolean saved = cacheKeys.offer(key);
            Logger2.debug(TAG, "save result " + saved);
            return true;
        }
        return false;
    }
}
