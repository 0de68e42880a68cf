package com.huawei.skytone.framework.ability.flowable;

/**
 * Declares no members here.
 */
public final class MapFlow<K, V> {
}
