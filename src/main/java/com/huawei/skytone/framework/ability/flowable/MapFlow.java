package com.huawei.skytone.framework.ability.flowable;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds its own copy of the source entries, so later changes to the source map do not affect
 * this flow.
 */
public final class MapFlow<K, V> {
    private final Map<K, V> entries = new LinkedHashMap<>();

    private MapFlow(Map<K, V> entries) {
        // A null source gives an empty flow instead of throwing.
        if (entries == null) {
            return;
        }
        this.entries.putAll(entries);
    }

    @NonNull
    public static <K, V> MapFlow<K, V> of(Map<K, V> entries) {
        return new MapFlow<>(entries);
    }
}
