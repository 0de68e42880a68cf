package com.huawei.hms.network.networkkit.api;

/**
 * Generic callback producing a T from the previous value and an index.
 */
public interface ValueCombiner<T> {
    T combine(T previous, int index);
}
