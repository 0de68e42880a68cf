package com.huawei.hicloud.concurrent;

/**
 * Functional interface of no parameters
 *
 *
 */
public interface Action0 {

    /**
     * Perform asynchronous operation without parameters.
     */
    void call();
}
