/*
 * Runs tasks on the inherited pool and uses one Timer so that a listener hears either the result
 * or a timeout, never both. submit links the wrapped callable and a timer task through one shared
 * Notifier. The runTask overloads only schedule the timeout and run the work on the calling
 * thread.
 */
package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 封装Timer，实现了延迟获取结果，或执行任务，在延迟时间到达后，任务或等待未结束，则直接执行后续操作
 */
public class TimerThreadExecutor extends ThreadExecutor{
    /**
     * One timer thread runs every timeout task of this executor, so a slow onTimeout listener
     * delays all other timeouts.
     */
    private final Timer mTimer;

    public TimerThreadExecutor(int corePoolSize, int maxPoolSize, String poolName) {
        this(corePoolSize, maxPoolSize, new Timer("executor-timer"), poolName);
    }

    public TimerThreadExecutor(int corePoolSize, int maxPoolSize, Timer timer, String poolName) {
        super(corePoolSize, maxPoolSize, poolName);
        mTimer = timer;
    }

    private static  <T> TimerTask getTimerTask(Notifier<T> notifier) {
        return new TimerTask() {
            @Override
            public void run() {
                // On java.util.Timer an uncaught exception ends the timer thread, and later
                // schedule calls then throw IllegalStateException; the catch prevents that.
                try {
                    notifier.notifyTimeout();
                } catch (RuntimeException e) {
                    // A listener failure must not stop the shared timer thread.
                }
            }
        };
    }

    private static <T> Callable<T> getCallable(Callable<T> callable, Notifier<T> notifier) {
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                T ret = null;
                // The finally reports even when the callable throws: ret is still null then, so a
                // failure before the timeout reaches the listener as onResult(null), not as
                // onTimeout.
                try {
                   ret = callable.call();
                } finally {
                   if (ret == null) {
                        notifier.notifyResult(null);
                   } else {
                        notifier.notifyResult(ret);
                   }
                }
                return ret;
            }
        };
    }

    private static <T> TimerTask getTimerTask(Future<T> future, Notifier<T> notifier) {
        return new TimerTask() {
            @Override
            public void run() {
                // cancel(false) does not interrupt a callable that is already running, so it keeps
                // going, but its later notifyResult is ignored because the timeout already set the
                // flag.
                future.cancel(false);
                try {
                    notifier.notifyTimeout();
                } catch (RuntimeException e) {
                    // A listener failure must not stop the shared timer thread.
                }
            }
        };
    }

    /**
     * 提交任务，并设置超时时间，到达超时时间任务自动执行onTimeout，而不执行onResult方法
     * @param timeout 任务执行超时时间
     * @param <T> 任务返回值类型
     */
    public <T> Future<T> submit(Callable<T> callable, OnResultListener<T> listener, long timeout) {
        Notifier<T> notifier = new Notifier<>(listener);
        Future<T> ret = this.submit(getCallable(callable, notifier));
        // A negative timeout means no timeout, since Timer.schedule would throw
        // IllegalArgumentException for it; zero schedules an immediate timeout.
        if (timeout >= 0) {
            mTimer.schedule(getTimerTask(ret, notifier), timeout);
        }
        return ret;
    }

    /**
     * 到达指定的超时时间后通过notifier通知超时，callable仍在当前线程同步执行并返回其结果
     * @param timeout 任务执行超时时间
     * @throws Exception callable抛出的异常
     */
    public <T, V> V runTask(Callable<V> callable, Notifier<T> notifier, long timeout) throws Exception {
        // Nothing checks for a negative timeout here, so one throws before the callable runs. The
        // timer task is never cancelled, so it fires after the call returns unless the caller has
        // already called notifyResult.
        mTimer.schedule(getTimerTask(notifier), timeout);
        return callable.call();
    }

    /**
     * 到达指定的超时时间后通过notifier通知超时，runnable仍在当前线程同步执行
     * @param timeout 任务执行超时时间
     */
    public <T> void runTask(Runnable runnable, Notifier<T> notifier, long timeout) {
        mTimer.schedule(getTimerTask(notifier), timeout);
        runnable.run();
    }

    // 获取内置的时间调度器
    public Timer getTimer() {
        return mTimer;
    }

    // 只能执行一次方法
    public static class Notifier<T> {
        private final OnResultListener<T> mListener;
        /**
         * compareAndSet lets only the first of notifyResult and notifyTimeout through, across
         * threads. The flag is set even when the listener is null and is never reset, so each
         * Notifier reports once.
         */
        private AtomicBoolean mNotified = new AtomicBoolean(false);

        public Notifier(OnResultListener<T> listener) {
            mListener = listener;
        }

        public void notifyResult(@Nullable T result) {
            if (mNotified.compareAndSet(false, true) && mListener != null) {
                mListener.onResult(result);
            }
        }

        public void notifyTimeout() {
            if (mNotified.compareAndSet(false, true) && mListener != null) {
                mListener.onTimeout();
            }
        }
    }
}
