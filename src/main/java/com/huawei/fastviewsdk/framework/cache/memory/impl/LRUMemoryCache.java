/*
 * Evicts the least recently used entry, using a queue of keys whose head is the key least recently
 * saved or found. Each hit moves its key to the tail, and a re-save drops the key through remove
 * before queueing it again.
 */
package com.huawei.fastviewsdk.framework.cache.memory.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.memory.BaseLimitedMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Least-Recently-Use cache.
 *
 */
public class LRUMemoryCache extends BaseLimitedMemoryCache {
    private static final String TAG = "LRUMemoryCache";
    private final Queue<String> cacheQueue;

    public LRUMemoryCache(int maxCount, long maxBytes) {
        super(maxCount, maxBytes);
        cacheQueue = new LinkedList<>();
    }

    @Override
    public synchronized void clear() {
        cacheQueue.clear();
        super.clear();
    }

    @Override
    public synchronized String find(@NonNull String key) {
        String res = super.find(key);
        if (res != null) {
            // Moving the key costs a linear search of the queue. Saving a and b and then finding a
            // gives [b, a], so b is evicted next.
            cacheQueue.remove(key);
            boolean result = cacheQueue.offer(key);
            Logger2.debug(TAG, "find offer " + result);
        }
        return res;
    }

    @Override
    protected String nextToRemove() {
        if (cacheQueue.isEmpty()) {
            Logger2.error(TAG, "Failed to find next to be removed element! Empty cache queue.");
            return null;
        }
        // Only peeks; the key is taken out of the queue by the overridden remove that the eviction
        // calls.
        return cacheQueue.peek();
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        boolean remove = super.remove(key);
        if (!remove) {
            return false;
        }

        remove = cacheQueue.remove(key);
        if (!remove) {
            Logger2.error(TAG, "Failed to remove a cache from LRU cache queue, while it was already removed from parent.");
            return false;
        }

        return true;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String result) {
        boolean res = super.save(key, result);
        if (res) {
            // The key is queued after the base save has already trimmed, so it is never its own
            // eviction candidate during that save.
            boolean add = cacheQueue.offer(key);
            Logger2.debug(TAG, "save result " + add);
            return true;
        }
        return false;
    }

}
