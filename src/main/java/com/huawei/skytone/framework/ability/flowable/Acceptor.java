package com.huawei.skytone.framework.ability.flowable;

/**
 * Marker interface with no methods; generic parameter T is not used in any code shown.
 */
public interface Acceptor<T> {
}
