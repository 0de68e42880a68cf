package com.huawei.hms.network.networkkit.api;

/**
 * A filter that accepts or rejects key/value pairs.
 */
@Deprecated
public interface KeyValueFilter<K, V> {
    /**
     * Returning true keeps the pair and false drops it. The rule lies wholly in the
     * implementation.
     */
    boolean accept(K key, V value);
}
