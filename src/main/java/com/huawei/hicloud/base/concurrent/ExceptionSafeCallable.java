/*
 * Runs a wrapped Callable and turns its outcome into a Promise.Result, so that a failure comes
 * back as a result code instead of being thrown from call().
 */
package com.huawei.hicloud.base.concurrent;

import com.huawei.hicloud.base.log.Logger;

import java.util.concurrent.Callable;

/**
 * Exception safe callable wrapper
 *
 */
class ExceptionSafeCallable<T> implements Callable<Promise.Result<T>> {
    private static final String TAG = "ExceptionSafeCallable";

    private final Callable<T> callable;

    ExceptionSafeCallable(Callable<T> callable) {
        this.callable = callable;
    }

    @Override
    public Promise.Result<T> call() throws Exception {
        try {
            // 0: success
            return new Promise.Result<>(0, callable.call());
        } catch (Exception e) {
            // Only the exception's message is logged before the exception is dropped, and Errors
            // are not caught here.
            Logger.w(TAG, "exception in callable: " + e.getMessage());
            // 1: error
            return new Promise.Result<>(1, null);
        }
    }
}
