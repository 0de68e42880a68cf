/*
 * Joins KeyValueFilter and KeyValueMapper over shared K and V, adding nothing.
 */
package com.huawei.hms.network.networkkit.api;

@Deprecated
public interface KeyValueMapper2<K, V, T> extends KeyValueFilter<K, V>, KeyValueMapper<K, V, T> {
}
