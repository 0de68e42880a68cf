package com.huawei.hicloud.concurrent;

/**
 *  Functional interface with parameters
 *
 */
public interface Action1<T> {

    /**
     * Perform an asynchronous operation with parameters
     *
     * @param t Parameters of the action
     */
    void call(T t);
}
