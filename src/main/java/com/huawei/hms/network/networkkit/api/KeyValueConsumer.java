package com.huawei.hms.network.networkkit.api;

/**
 * Consumer of KV.
 *
 * @param <K> key type
 * @param <V> value type
 */
@Deprecated
public interface KeyValueConsumer<K, V> {
    /**
     * Takes one key and value pair.
     */
    void accept(K key, V value);
}
