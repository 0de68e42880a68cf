/*
 * Generic two-type interface that declares no methods to implement.
 */
package com.huawei.skytone.framework.ability.flowable;

public interface BinaryAcceptor<K, V> {
}
