package com.huawei.skytone.framework.ability.flowable;

/**
 * 从元素T中提取Map的key和value
 */
public interface MapExtractor<K, V, T> {

    /**
     * Returns the map key of the item.
     */
    K getKey(T t);

    /**
     * Returns the map value of the item.
     */
    V getValue(T t);
}
