/*
 * A Future that already holds its result: the constructor stores the value and fires the callback
 * at once on the caller's thread, and both get methods return it without waiting.
 */
package com.huawei.skytone.framework.ability.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ImmediateFuture<T> implements Future<T> {
    private final T result;

    public ImmediateFuture(T result, AbstractThreadPool.ResultCallback<T> resultCallback) {
        this.result = result;

        // A null callback is skipped.
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return result;
    }

    @Override
    public T get(long timeout, @NonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return result;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }
}
