/*
 * Joins the provider and consumer interfaces under one deprecated type with no members of its own.
 */
package com.huawei.hms.network.networkkit.api;

@Deprecated
public interface KeyValueBridge<K, V> extends KeyValueProvider<K, V>, KeyValueConsumer<K, V> {
}
