/*
 * A ScheduledThreadPoolExecutor whose one-shot and periodic scheduling methods hand each task to
 * the base class only after passing it through ThreadExecutor's exception-safe wrapper types, with
 * the thread factory and the rejection handler both built from a single name.
 */
package com.huawei.hicloud.base.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * A asynchronous task executor
 *
 */
public class ScheduledThreadExecutor extends ScheduledThreadPoolExecutor {

    public ScheduledThreadExecutor(int scheduleSize, String name) {
        // The factory and the rejection handler are both created from the same name, and the
        // private constructor keeps callers from supplying their own.
        this(scheduleSize, new ThreadExecutor.DefaultThreadFactory(name), new ThreadExecutor.VsimRejectedExecutionHandler(name));
    }

    private ScheduledThreadExecutor(int scheduleSize, ThreadFactory threadFactory,
                                    RejectedExecutionHandler serviceRejectedExecutionHandler) {
        super(scheduleSize, threadFactory, serviceRejectedExecutionHandler);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return super.schedule(new ThreadExecutor.ExceptionSafeRunnable(command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        // The wrapper here must be a Callable<V> to yield ScheduledFuture<V>, unlike this
        // package's ExceptionSafeCallable, which yields Promise.Result.
        return super.schedule(new ThreadExecutor.ExceptionSafeCallable<>(callable), delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // The wrapper is created once, so that same object is what runs on every period.
        return super.scheduleAtFixedRate(new ThreadExecutor.ExceptionSafeRunnable(command), initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return super.scheduleWithFixedDelay(new ThreadExecutor.ExceptionSafeRunnable(command), initialDelay, delay,
            unit);
    }
}
