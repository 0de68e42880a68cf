/*
 * Runs tasks on the inherited pool, or on the caller's thread, and pairs each run with a timeout
 * scheduled on one shared Timer. A per-task Notifier receives both the task's outcome and the
 * timer's signal, and it lets only the first of the two reach the listener. For pooled tasks, the
 * timeout also cancels the Future without interrupting it. The runTask variants only schedule the
 * timeout, so their callers must report the result through the same notifier themselves.
 */
package com.huawei.hicloud.base.concurrent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 可设置超时通知功能的线程池执行者
 *
 */
public class TimerThreadExecutor extends ThreadExecutor {
    /**
     * Every timeout task of this executor runs on this timer's single thread. With
     * java.util.Timer, a task that throws ends that thread, and any later schedule call then
     * fails.
     */
    private final Timer mTimer;


    public TimerThreadExecutor(int corePoolSize, int maxPoolSize, String name) {
        // Timer(String) starts a non-daemon thread, which stays alive until the timer is
        // cancelled.
        this(corePoolSize, maxPoolSize, new Timer("executor-timer"), name);
    }


    public TimerThreadExecutor(int min, int max, Timer timer, String name) {
        super(min, max, name);
        mTimer = timer;
    }


    /**
     * Wraps the task so its outcome always reaches the notifier before the Future completes,
     * whether it returns or throws.
     */
    private static <T> Callable<T> getCallable(final Callable<T> callable,
                                               final Notifier<T> notifier) {
        return new Callable<T>() {

            @Override
            public T call() throws Exception {
                T result;
                try {
                    result = callable.call();
                } catch (Throwable t) {
                    // A failure is reported to the listener as a null result, so it looks the same
                    // as a task that returned null. The rethrow keeps the exception available
                    // through Future.get.
                    notifier.notifyResult(null);
                    throw t;
                }
                if (result == null) {
                    notifier.notifyResult(null);
                } else {
                    notifier.notifyResult(result);
                }
                return result;
            }
        };
    }


    /**
     * Whichever side fires second does nothing. If the task finishes first, the cancel is ignored
     * and so is notifyTimeout. If the timeout fires first, cancel(false) lets a running task go
     * on, and its later notifyResult is dropped.
     */
    private static <T> TimerTask getTimerTask(final Future<T> future,
                                              final Notifier<T> notifier) {
        return new TimerTask() {

            @Override
            public void run() {
                future.cancel(false);
                try {
                    notifier.notifyTimeout();
                } catch (RuntimeException e) {
                    // A listener failure must not stop the shared timer thread.
                }
            }
        };
    }


    private static <T> TimerTask getTimerTask(final Notifier<T> notifier) {
        return new TimerTask() {

            @Override
            public void run() {
                try {
                    notifier.notifyTimeout();
                } catch (RuntimeException e) {
                    // A listener failure must not stop the shared timer thread.
                }
            }
        };
    }


    public Timer getTimer() {
        return mTimer;
    }


    /**
     * 异步执行任务，并将返回结果传入回调接口。如果超过一定时间任务未执行完成，则取消任务（不中断正在运行的任务）并通知超时
     */
    public <T> Future<T> submit(Callable<T> callable,
        OnResultListener<T> listener, long timeout) {
        // One notifier per submission, shared by the wrapped callable and the timer task so that
        // only one callback wins.
        Notifier<T> notifier = new Notifier<T>(listener);
        Future<T> future = this.submit(getCallable(callable, notifier));
        // A negative timeout turns the timeout off, and Timer.schedule would reject a negative
        // delay anyway. Zero fires almost at once.
        if (timeout >= 0) {
            mTimer.schedule(getTimerTask(future, notifier), timeout);
        }
        return future;

    }


    /**
     * 在当前线程执行任务，直到执行完成。到达超时时间时通过notifier通知超时
     */
    public <T> void runTask(Runnable runnable, Notifier<T> notifier,
        long timeout) {
        // Scheduled before the work starts, so the delay counts from the start of the work.
        // Nothing here calls notifyResult, so the timeout fires unless the runnable reports
        // through the notifier first. A negative timeout throws IllegalArgumentException before
        // the work runs.
        mTimer.schedule(getTimerTask(notifier), timeout);
        runnable.run();
    }


    /**
     * 在当前线程执行任务，直到执行完成。到达超时时间时通过notifier通知超时
     */
    public <T, V> V runTask(Callable<V> callable, Notifier<T> notifier,
        long timeout) throws Exception {
        mTimer.schedule(getTimerTask(notifier), timeout);
        return callable.call();
    }

    /**
     * A one-shot gate: the first call to either notifyResult or notifyTimeout is delivered, and
     * every later call is ignored.
     */
    public static class Notifier<T> {
        private final OnResultListener<T> mListener;

        /**
         * The gate is flipped atomically by whichever call comes first, even when the listener is
         * null, so concurrent calls from the pool and timer threads cannot both deliver.
         */
        private AtomicBoolean mNotified = new AtomicBoolean(false);


        public Notifier(OnResultListener<T> listener) {
            mListener = listener;
        }


        public void notifyResult(T t) {
            if (mNotified.compareAndSet(false, true) && mListener != null) {
                mListener.onResult(t);
            }
        }


        public void notifyTimeout() {
            if (mNotified.compareAndSet(false, true) && mListener != null) {
                mListener.onTimeout();
            }
        }
    }

}
