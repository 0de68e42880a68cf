package com.huawei.skytone.framework.ability.flowable;

/**
 * Marker interface with no methods; its type parameters are not used in any code shown.
 */
public interface MapExtractor<K, V, T> {
}
