/*
 * Stores values in a plain HashMap with no count, byte or age limit. Saving always succeeds and
 * replaces any old value, and every method is synchronized on the instance.
 */
package com.huawei.fastviewsdk.framework.cache.memory.impl;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.cache.memory.BaseMemoryCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeakMemoryCache extends BaseMemoryCache {
    private final Map<String, String> cacheMap = new HashMap<>();

    @Override
    public synchronized long bytes() {
        // Recomputed on each call by adding up the UTF-8 length of every value, so the cost grows
        // with the number of entries; values "ab" and "cde" give 5.
        long size = 0;
        for (Map.Entry<String, String> entry : cacheMap.entrySet()) {
            size += getCacheBytes(entry.getValue());
        }
        return size;
    }

    @Override
    public synchronized void clear() {
        cacheMap.clear();
    }

    @Override
    public synchronized String find(@NonNull String key) {
        return cacheMap.get(key);
    }

    @Override
    public synchronized List<String> keys() {
        return new ArrayList<>(cacheMap.keySet());
    }

    @Override
    public synchronized boolean remove(@NonNull String key) {
        return this.cacheMap.remove(key) != null;
    }

    @Override
    public synchronized boolean save(@NonNull String key, @NonNull String result) {
        this.cacheMap.put(key, result);
        return true;
    }

    @Override
    public synchronized int size() {
        return cacheMap.size();
    }
}
