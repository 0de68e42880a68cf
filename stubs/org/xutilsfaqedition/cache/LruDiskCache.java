/*
 * Stand-in for LruDiskCache of xUtils (FAQ edition) (org.xutilsfaqedition.cache), outside code that
 * no Maven registry serves: only the members this app calls. The cached responses of one cache
 * folder, by key, kept in the process (the library's HTTP loaders, which fill it, are not here).
 */
package org.xutilsfaqedition.cache;

import java.util.HashMap;
import java.util.Map;

public class LruDiskCache {
    private static final Map<String, LruDiskCache> CACHES = new HashMap<>();

    private final Map<String, DiskCacheEntity> entries = new HashMap<>();

    public static synchronized LruDiskCache getDiskCache(String dirName) {
        LruDiskCache cache = CACHES.get(dirName);
        if (cache == null) {
            cache = new LruDiskCache();
            CACHES.put(dirName, cache);
        }
        return cache;
    }

    public synchronized DiskCacheEntity get(String key) {
        return key == null ? null : entries.get(key);
    }

    public synchronized void put(DiskCacheEntity entity) {
        if (entity != null && entity.getKey() != null) {
            entries.put(entity.getKey(), entity);
        }
    }
}
