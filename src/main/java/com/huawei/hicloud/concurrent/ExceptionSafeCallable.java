package com.huawei.hicloud.concurrent;

import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.Callable;

/**
 * Tasks with or without results that prevent exceptions
 * In this class, if you have abnormal, it is encapsulated and returned instead of throwing out.
 *
 */
class ExceptionSafeCallable<T> implements Callable<Promise.Result<T>> {

    private static final String TAG = "ExceptionSafeCallable";
    private final Callable<T> callable;

    /**
     * Construction danger
     *
     * @param inCallable Tasks that may be dangerous
     */
    ExceptionSafeCallable(Callable<T> inCallable) {
        callable = inCallable;
    }

    @Override
    public Promise.Result<T> call() throws Exception {
        try {
            T result = callable.call();
            // Code 0 means success; the value may still be null.
            return new Promise.Result<>(0, result);
        } catch (Exception e) {
            Logger.w(TAG, "exception in callable: " + e.getMessage());
            // Code 1 means failure. Only the message is logged, and the exception itself is
            // dropped.
            return new Promise.Result<>(1, null);
        }
    }
}
