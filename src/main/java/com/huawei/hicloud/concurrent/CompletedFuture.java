package com.huawei.hicloud.concurrent;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Asynchronous operation results
 * This is a finished result.
 *
 *
 */
public final class CompletedFuture<T> implements Future<T> {
    /**
     * A Future that is already done when it is created. It cannot be cancelled, and get never
     * blocks.
     */
    private final T mResult;

    /**
     * Constructor
     *
     * @param result task result
     * @param listener result listener
     */
    public CompletedFuture(T result, ThreadExecutor.OnResultListener<T> listener) {
        // The listener runs on the calling thread during construction, before the caller receives
        // this object. A null listener is allowed.
        mResult = result;
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Waiting for results
     *
     * @return task result
     */
    @Override
    public T get() throws InterruptedException, ExecutionException {
        // Returns at once. The value may be null, and this never throws.
        return mResult;
    }

    /**
     * Need to know whether to interrupt the thread when canceling
     *
     * @param mayInterruptIfRunning preset canceling flag， which not allow modification，means whether to interrupt
     * @return Whether the task was canceled
     */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Always refuses to cancel, since the work is already done.
        return false;
    }

    /**
     * Check whether to cancel
     *
     * @return Whether canceled
     */
    @Override
    public boolean isCancelled() {
        return false;
    }

    /**
     * Whether the task is complete
     *
     * @return Whether the task is complete
     */
    @Override
    public boolean isDone() {
        return true;
    }

    /**
     * Waiting for results
     *
     * @param timeout time to wait
     * @param unit duration unit
     * @return task result
     */
    @Override
    public T get(long timeout, @NonNull TimeUnit unit)
        throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is ignored because the result already exists.
        return mResult;
    }
}
