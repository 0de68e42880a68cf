package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Caches class lists keyed by a triple of classes, reusing a single lookup key.
 */
public class MultiClassCache {
    /**
     * Holds one spare key, so a lookup can avoid allocating; getAndSet(null) gives it to one
     * thread at a time.
     */
    private final AtomicReference<MultiClassKey> reusableKey = new AtomicReference<>();
    /**
     * All access goes through synchronized (classCache), because ArrayMap is not thread-safe.
     */
    private final ArrayMap<MultiClassKey, List<Class<?>>> classCache = new ArrayMap<>();

    /**
     * Clears the internal cache.
     */
    public void clear() {
        synchronized (classCache) {
            classCache.clear();
        }
    }

    /**
     * Returns the class list cached for the given classes, or null if none is cached.
     */
    @Nullable
    public List<Class<?>> getCachedClasses(
            @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass) {
        // If another thread already holds the spare key, this call gets null and builds a fresh
        // one.
        MultiClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            // The reused key is changed only while this thread owns it, before any map lookup.
            key.setTriple(dataClass, resourceClass, transcodeClass);
        }
        final List<Class<?>> cached;
        synchronized (classCache) {
            cached = classCache.get(key);
        }
        // The key is handed back only after the lookup, so it is never changed while in use.
        reusableKey.set(key);
        return cached;
    }

    /**
     * Puts the class list for the given classes into the cache.
     */
    public void putCachedClasses(
            @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass, @NonNull List<Class<?>> registeredResourceClasses) {
        synchronized (classCache) {
            // A fresh key is stored, because the reusable key is changed on every lookup and must
            // never sit in the map.
            classCache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass), registeredResourceClasses);
        }
    }
}
