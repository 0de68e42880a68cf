/*
 * Wraps a Callable so that failure becomes a result code instead of a thrown exception: success
 * yields code 0 with the value, and any Exception yields code 1 with a null value.
 */
package com.huawei.skytone.framework.ability.concurrent;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Callable;

class ExceptionSafeCallable<T> implements Callable<AsyncTasks.TaskResult<T>> {

    private static final String TAG = "ExceptionSafeCallable";

    private final Callable<T> delegate;

    ExceptionSafeCallable(Callable<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public AsyncTasks.TaskResult<T> call() throws Exception {
        try {
            // 0: success code
            return new AsyncTasks.TaskResult<>(0, this.delegate.call());
        } catch (Exception e) {
            // The stack trace is printed only when debug logging is on, and the exception message
            // is logged only at debug level.
            if (Logger2.isDebugEnabled()) {
                e.printStackTrace();
            }
            Logger2.warn(TAG, "ExceptionSafeCallable exception in callable: ");
            Logger2.debug(TAG, "ExceptionSafeCallable exception in callable: e:" + e.getMessage());
            // 1: exception code
            return new AsyncTasks.TaskResult<>(1, null);
        }
    }
}
