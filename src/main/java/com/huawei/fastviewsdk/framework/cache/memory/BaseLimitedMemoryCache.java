/*
 * Keeps string values in a synchronized map with a running total of their UTF-8 bytes, and after
 * each save evicts entries until both the entry-count limit and the byte limit hold. Subclasses
 * choose the eviction order through nextToRemove. They keep their own records by overriding save,
 * remove and clear and calling up. Eviction goes through the overridden remove, so those records
 * stay in step with the map.
 */
package com.huawei.fastviewsdk.framework.cache.memory;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.LimitedCache;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseLimitedMemoryCache extends BaseMemoryCache implements LimitedCache {
    private static final String TAG = "BaseLimitedMemoryCache";
    private final AtomicLong usedBytes = new AtomicLong(0);
    private final Map<String, String> cacheMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * A value of -1 for either limit turns that limit off.
     */
    private final int maxSize;
    private final long maxBytes;

    public BaseLimitedMemoryCache(int maxSize, long maxBytes) {
        this.maxSize = maxSize;
        this.maxBytes = maxBytes;
    }

    /**
     * Returns false when the subclass offers no candidate or the removal fails; the trim loops use
     * this to stop.
     */
    private boolean removeNext() {
        String mostLongUsedUri = nextToRemove();
        return mostLongUsedUri != null && remove(mostLongUsedUri);
    }

    @Override
    public synchronized long bytes() {
        return usedBytes.get();
    }

    @Override
    public synchronized void clear() {
        cacheMap.clear();
        usedBytes.set(0);
    }

    @Override
    public synchronized String find(@NonNull String key) {
        return cacheMap.get(key);
    }

    @Override
    public synchronized List<String> keys() {
        return new ArrayList<>(cacheMap.keySet());
    }

    protected abstract String nextToRemove();

    @Override
    public synchronized boolean remove(@NonNull String key) {
        String res = cacheMap.get(key);
        if (res != null) {
            usedBytes.addAndGet(-getCacheBytes(res));
            cacheMap.remove(key);
        }
        return res != null;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String value) {
        // Dropping any old value first keeps usedBytes exact: saving "abc" and then "de" under one
        // key leaves 3 - 3 + 2 = 2 bytes.
        remove(key);
        cacheMap.put(key, value);
        usedBytes.addAndGet(getCacheBytes(value));

        // Trimming runs here, before a subclass save records the new key, so the key just saved is
        // not among the subclass's eviction candidates during this call.
        if (maxSize != -1) {
            trimToSize(maxSize);
        }
        if (maxBytes != -1) {
            trimToBytes(maxBytes);
        }

        return true;
    }

    @Override
    public synchronized int size() {
        return cacheMap.size();
    }

    @Override
    public String toString() {
        return MessageFormat.format("LimitedMemoryCache: [size={0}, bytes={1}]", size(), bytes());
    }

    @Override
    public synchronized void trimToBytes(long maxBytes) {
        // Stops with an error log instead of looping forever when no entry can be evicted.
        while (!isEmpty() && bytes() > maxBytes) {
            if (!removeNext()) {
                Logger2.error("BaseLimitedMemoryCache", "Failed to remove cache with maxBytes: " + maxBytes);
                break;
            }
        }
    }

    @Override
    public synchronized void trimToSize(int maxSize) {
        while (!isEmpty() && size() > maxSize) {
            if (!removeNext()) {
                Logger2.error("BaseLimitedMemoryCache", "Failed to remove cache with maxSize: " + maxSize);
                break;
            }
        }
    }
}
