package com.huawei.hicloud.concurrent;

/**
 * Consumer interfaces
 * A side effect to return without value
 *
 *
 */
public interface Consumer<T> {

    /**
     * Execution side effect
     *
     * @param t Side effect parameter
     */
    void accept(T t);
}
