package com.huawei.hicloud.concurrent;

/**
 * Consumer interfaces
 * A side effect to return without value
 *
 *
 */
public interface Consumer<T> extends com.huawei.skytone.framework.ability.concurrent.Consumer<T> {

    /**
     * Execution side effect
     *
     * @param t Side effect parameter
     */
    @Override
    void accept(T t);
}
