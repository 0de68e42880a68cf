/*
 * Runs work against a deadline and reports each outcome to a ResultCallback at most once through a
 * CompletionHandle. submitWithTimeout runs the task on the pool and completes the handle with its
 * value. A Timer task cancels the future and expires the handle when time runs out, and whichever
 * reaches the handle first wins.
 */
package com.huawei.skytone.framework.ability.concurrent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带超时机制的线程池
 **/
public class TimeoutThreadPool extends AbstractThreadPool {

    private final Timer timer;

    public TimeoutThreadPool(int corePoolSize, int maximumPoolSize, String name) {
        this(corePoolSize, maximumPoolSize, new Timer("executor-timer"), name);
    }

    private static <T> Callable<T> wrapCallable(final Callable<T> callable, final CompletionHandle<T> handle) {
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                T v = null;
                try {
                    // On failure the handle is completed with null before the exception is
                    // rethrown, so the callback gets onResult(null) rather than onTimeout.
                    v = callable.call();
                } catch (Throwable e) {
                    handle.complete(null);
                    throw e;
                }
                handle.complete(v);
                return v;
            }
        };
    }

    private static <T> TimerTask expireTask(final CompletionHandle<T> handle) {
        return new TimerTask() {
            @Override
            public void run() {
                handle.expire();
            }
        };
    }

    private static <T> TimerTask cancelTask(final Future<T> future, final CompletionHandle<T> handle) {
        return new TimerTask() {
            @Override
            public void run() {
                // Passing false does not interrupt a task that is already running; if that task
                // finishes later, the handle has already fired, so its result is not reported.
                future.cancel(false);
                handle.expire();
            }
        };
    }

    public TimeoutThreadPool(int corePoolSize, int maximumPoolSize, Timer timer, String name) {
        super(corePoolSize, maximumPoolSize, name);
        this.timer = timer;
    }

    public Timer getTimer() {
        return timer;
    }

    public <T, V> V callWithTimeout(Callable<V> callable, CompletionHandle<T> handle, long timeout)
            throws Exception {
        // The work runs on the calling thread and nothing here completes the handle, so the caller
        // must call complete itself or the callback gets onTimeout.
        timer.schedule(expireTask(handle), timeout);
        return callable.call();
    }

    public <T> void runWithTimeout(Runnable r, CompletionHandle<T> handle, long timeout) {
        timer.schedule(expireTask(handle), timeout);
        r.run();
    }

    public <T> Future<T> submitWithTimeout(Callable<T> callable, ResultCallback<T> callback, long timeout) {
        final CompletionHandle<T> handle = new CompletionHandle<T>(callback);
        Future<T> future = this.submit(wrapCallable(callable, handle));
        // A negative timeout schedules no cancel task, so only the task's own completion reaches
        // the callback.
        if (timeout >= 0) {
            timer.schedule(cancelTask(future, handle), timeout);
        }
        return future;
    }

    public static class CompletionHandle<T> {

        private final AtomicBoolean called = new AtomicBoolean(false);
        private final ResultCallback<T> callback;

        public CompletionHandle(ResultCallback<T> callback) {
            this.callback = callback;
        }

        public void complete(T value) {
            // compareAndSet lets only the first of complete or expire through, even across
            // threads.
            if (called.compareAndSet(false, true) && callback != null) {
                callback.onResult(value);
            }
        }

        public void expire() {
            if (called.compareAndSet(false, true) && callback != null) {
                callback.onTimeout();
            }
        }
    }
}
