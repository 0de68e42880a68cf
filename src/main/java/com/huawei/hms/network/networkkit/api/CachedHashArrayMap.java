/*
 * Extends androidx ArrayMap to memoize hashCode: each overridden mutator zeroes the cached value
 * before delegating to the parent. hashCode recomputes from the parent only when the cache is
 * zero, then keeps that value until the next overridden mutation.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

public final class CachedHashArrayMap<K, V> extends ArrayMap<K, V> {

    // Cached hash code, reset on every mutation; 0 means not yet computed.
    private int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // A map whose real hash is 0 never stays cached, so each call recomputes it.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> array) {
        cachedHash = 0;
        super.putAll(array);
    }

    @Override
    public V removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }
}
