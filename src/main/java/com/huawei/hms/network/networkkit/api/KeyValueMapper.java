package com.huawei.hms.network.networkkit.api;

/**
 * 映射key value
 */
@Deprecated
public interface KeyValueMapper<K, V, T> {
    /**
     * 映射key value
     * @param key 键
     * @param value 值
     * @return 映射结果
     */
    T map(K key, V value);
}
