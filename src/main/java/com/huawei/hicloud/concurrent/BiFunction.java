package com.huawei.hicloud.concurrent;

/**
 * Two-parameter functional interface
 *
 *
 */
public interface BiFunction<T, U, V> {

    /**
     * apply function
     *
     * @param t The first parameter of a function
     * @param u The second parameter of a function
     * @return V return value
     */
    V apply(T t, U u);
}
