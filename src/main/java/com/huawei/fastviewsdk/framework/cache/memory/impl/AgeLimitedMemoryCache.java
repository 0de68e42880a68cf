/*
 * Wraps another MemoryCache and adds an expiry age: it records when each key was saved through it
 * and drops an entry once the entry is older than the age. Expiry is checked only in find, so
 * stale entries still count in size, bytes and keys until they are looked up. Storage, limits and
 * eviction all stay with the wrapped cache.
 */
package com.huawei.fastviewsdk.framework.cache.memory.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.memory.BaseMemoryCache;
import com.huawei.fastviewsdk.framework.cache.memory.MemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgeLimitedMemoryCache extends BaseMemoryCache {
    private static final String TAG = "AgeLimitedMemoryCache";
    private final MemoryCache cache;
    private final long maxAge;
    private final Map<String, Long> createTimes = new HashMap<>();

    public AgeLimitedMemoryCache(MemoryCache cache, long maxAge) {
        this.cache = cache;
        // The age is given in seconds and stored in milliseconds, so 60 becomes 60000.
        this.maxAge = maxAge * 1000; // to milliseconds
    }

    @Override
    public synchronized long bytes() {
        return cache.bytes();
    }

    @Override
    public synchronized void clear() {
        cache.clear();
        createTimes.clear();
    }

    @Override
    public synchronized String find(@NonNull String key) {
        Long createTime = createTimes.get(key);
        // An entry saved at time t with a 60-second age is removed by any find after t + 60000 ms.
        // Keys with no recorded time never expire here.
        if (createTime != null && (System.currentTimeMillis() - createTime) > maxAge) {
            cache.remove(key);
            createTimes.remove(key);
        }
        return cache.find(key);
    }

    @Override
    public synchronized List<String> keys() {
        return cache.keys();
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        boolean remove = cache.remove(key);
        if (!remove) {
            return false;
        }

        remove = createTimes.remove(key) != null;
        if (!remove) {
            Logger2.error(TAG, "Failed to remove a cache from AgeLimited cache, while it was already removed from base cache.");
            return false;
        }

        return true;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String result) {
        boolean saved = cache.save(key, result);
        if (saved) {
            createTimes.put(key, System.currentTimeMillis());
        }
        return saved;
    }

    @Override
    public synchronized int size() {
        return cache.size();
    }
}
