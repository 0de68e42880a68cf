/*
 * Deprecated single-method predicate: accept returns whether an item passes.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 过滤器
 */
@Deprecated
public interface Filter<T> {
    boolean accept(T item);
}
