/*
 * Stand-in for a of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.kfs.async), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers; a map that keeps at most
 * sizeLimit entries, dropping the eldest (guess from the caller's sizeLimit).
 */
package com.huawei.wisesecurity.kfs.async;

import java.util.LinkedHashMap;
import java.util.Map;

public class a<K, V> extends LinkedHashMap<K, V> {
    private final int sizeLimit;

    public a(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > sizeLimit;
    }
}
