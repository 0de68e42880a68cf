package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.flowable.MapExtractor;

/**
 * （已过期）不推荐使用。
 *
 * @param <K> 键
 * @param <V> 值
 * @param <T> 结果
 * @deprecated （已过期）
 */
@Deprecated
public interface LegacyCallback<K, V, T> extends Filter<T>, MapExtractor<K, V, T> {}
