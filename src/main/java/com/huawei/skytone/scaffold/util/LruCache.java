package com.huawei.skytone.scaffold.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {

    /**
     * Static, so every cache instance shares one lock.
     */
    private final static Object lock = new Object();

    private final int maxSize;
    private final LinkedHashMap<K, V> map;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order (third argument true) puts the least recently used entry first, which
        // trimToSize removes.
        this.map = new LinkedHashMap<K, V>(0, 0.75F, true);
    }

    public final V get(K key) {
        // Null keys are rejected; a null value means "absent" here.
        if (key == null) {
            throw new NullPointerException("key == null");
        }

        V mapValue;
        synchronized (lock) {
            mapValue = map.get(key);
            if (mapValue != null) {
                return mapValue;
            }
        }

        /*
         * Attempt to create a value. This may take a long time, and the map
         * may be different when create() returns. The created value replaces
         * any value that was added to the map while create() was working.
         */

        V createdValue = create(key);
        synchronized (lock) {
            // A null from create is returned but not cached, so the next get calls create again.
            if (createdValue != null) {
                map.put(key, createdValue);
                trimToSize(maxSize);
            }
            return createdValue;
        }
    }


    private void trimToSize(int maxSize) {
        while (map.size() > maxSize) {
            // The first entry in access order is the least recently used one.
            Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
            K key = toEvict.getKey();
            V value = toEvict.getValue();
            map.remove(key);
            // Called after removal, inside the lock.
            entryRemoved(key, value);
        }
    }

    protected void entryRemoved(K key, V value) {
    }

    protected V create(K key) {
        return null;
    }
}
