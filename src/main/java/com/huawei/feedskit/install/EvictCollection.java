/*
 * Stores key-value pairs up to a fixed capacity and evicts the key that was added or re-added
 * longest ago. The map holds the values, and the order list holds the keys from oldest to newest.
 */
package com.huawei.feedskit.install;

import com.huawei.feedskit.data.log.FeedsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EvictCollection.
 *
 */
public class EvictCollection<U, T> {
    private static final String TAG = "EvictCollection";

    private Map<U, T> map;
    private List<U> order;
    private int capacity;

    private EvictCollection() {
    }

    public EvictCollection(int size) {
        this.capacity = size;
        this.map = new HashMap<>();
        this.order = new ArrayList<>(capacity);
    }

    /**
     * add.
     *
     * @param key U
     * @param value T
     *
     */
    public void add(U key, T value) {
        // With capacity 2, adding a, b, then c removes a; adding b again instead moves b to the
        // end of order, leaving c oldest.
        if (!map.containsKey(key)) {
            if (order.size() >= capacity) {
                FeedsLogger.debug(TAG, "Reach max capacity, evict oldest element");
                map.remove(order.get(0));
                order.remove(0);
            }
        } else {
            order.remove(key);
        }
        order.add(key);
        map.put(key, value);
    }

    /**
     * remove.
     *
     * @param key U
     *
     */
    public void remove(U key) {
        map.remove(key);
        order.remove(key);
    }

    /**
     * isEmpty.
     *
     * @return boolean
     */
    public boolean isEmpty() {
        // Emptiness is read from order, which add and remove keep in step with map.
        return order.size() == 0;
    }

    /**
     * get.
     *
     * @param key U
     *
     * @return T
     */
    public T get(U key) {
        return map.get(key);
    }
}
