package com.huawei.hms.network.networkkit.api;

/**
 * （已过期）不推荐使用。
 *
 * @param <K> 键
 * @param <V> 值
 * @param <T> 结果
 * @deprecated （已过期）
 */
@Deprecated
public interface LegacyCallback<K, V, T> extends Filter<T>, KeyedResultCallback<K, V, T> {}
