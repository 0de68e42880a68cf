package com.huawei.hms.network.networkkit.api;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Simple cache for storing generic values by an incrementing integer index.
 *
 */
public class IndexedCache<T> {
    private final Map<Integer, T> entries;

    /**
     * Starts at 0. After Integer.MAX_VALUE it wraps to negative numbers.
     */
    private final AtomicInteger nextId = new AtomicInteger();

    public IndexedCache(int sizeLimit) {
        // Create thread safe accessor to internal map
        entries = Collections.synchronizedMap(new com.huawei.wisesecurity.kfs.async.a<>(sizeLimit));
    }

    /**
     * Get a value by index.
     * @param index Index to lookup.
     * @return Cache value or null if not present.
     */
    public T get(int index) {
        return entries.get(index);
    }

    /**
     * Check an index for a cached value.
     * @param index Index to lookup
     * @return True if index present, false otherwise.
     */
    public boolean contains(int index) {
        return entries.containsKey(index);
    }

    /**
     * Add a value to the cache.
     * @param value Value to add
     * @return Pair of the new index and the added value
     */
    public Map.Entry<Integer, T> add(T value) {
        // getAndIncrement gives each concurrent add a distinct index.
        int index = nextId.getAndIncrement();
        // This put is outside the counter step, so the pair is not atomic with reads of other
        // indexes.
        entries.put(index, value);
        return new AbstractMap.SimpleEntry<>(index, value);
    }

    /**
     * Put a value into the cache at a given index. This call will NOT modify
     * the internal index counter.
     * @param index Index to add the value at.
     * @param value Value to add.
     * @return The original value at this index, if one existed.
     */
    public T put(int index, T value) {
        return entries.put(index, value);
    }

    /**
     * Delete an index from the cache.
     * @param index Index to delete.
     * @return The removed value.
     */
    public T remove(int index) {
        return entries.remove(index);
    }
}
