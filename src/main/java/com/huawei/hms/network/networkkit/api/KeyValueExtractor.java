/*
 * Defines how to pull a key and a value out of one item.
 */
package com.huawei.hms.network.networkkit.api;

@Deprecated
public interface KeyValueExtractor<K, V, T> {
    K extractKey(T item);

    V extractValue(T item);
}
