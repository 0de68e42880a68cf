/*
 * Runs submitted tasks on the inherited executor and can race each one against a timer.
 * submitWithTimeout wraps the task so it reports its outcome to a Notifier. It then schedules a
 * TimerTask on the shared Timer that cancels the Future and reports a timeout. The Notifier passes
 * on only the first report, so a listener hears either onResult or onTimeout, never both. One
 * Timer thread serves every timeout scheduled through an executor.
 */
package com.huawei.skytone.framework.ability.concurrent;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class TimerThreadExecutor extends ThreadExecutor {

    private final Timer timer;
    
    public TimerThreadExecutor(int corePoolSize, int maxPoolSize, String name) {
        // Timer(String) starts its own non-daemon thread, so each executor built this way holds
        // one extra thread.
        this(corePoolSize, maxPoolSize, new Timer("executor-timer"), name);
    }

    public TimerThreadExecutor(int corePoolSize, int maxPoolSize, Timer timer, String name) {
        super(corePoolSize, maxPoolSize, name);
        assert timer != null;
        this.timer = timer;
    }

    /**
     * @return the timer object.
     */
    public Timer getTimer2() {
        return timer;
    }

    /**
     * Submits the task and, for a non-negative timeout, cancels it and notifies the listener once the timeout elapses.
     */
    public <T> Future<T> submitWithTimeout(Callable<T> task, OnResultListener<T> listener, 
            long timeout) {
        Notifier<T> notifier = new Notifier<T>(listener);
        Future<T> future = submit(wrapCallable(task, notifier));
        // A negative timeout schedules nothing, and zero fires the timeout task at once. Example:
        // with timeout 500 and a task taking 800 ms, onTimeout fires near 500 and the result at
        // 800 is dropped.
        if (timeout >= 0) {
            timer.schedule(createTimeoutTask(future, notifier), timeout);
        }
        return future;
    }

    private static <T> Callable<T> wrapCallable(Callable<T> task, Notifier<T> notifier) {
        return new Callable<T>() {
            @Override
            public T call() throws Exception {
                T result = null;
                try {
                    result = task.call();
                } catch(Throwable t) {
                    notifier.notifyResult2(null);
                    throw t;
                }
                if (result == null) {
                    notifier.notifyResult2(null);
                } else {
                    notifier.notifyResult2(result);
                }
                
                return result;
            }
        };
    }

    private static <T> TimerTask createTimeoutTask(final Future<T> future, final Notifier<T> notifier) {
        return new TimerTask() {
            @Override
            public void run() {
                // Passing false leaves a running task uninterrupted. If the task has already
                // finished, notified is already set and the timeout report below does nothing.
                future.cancel(false);
                try {
                    notifier.notifyTimeout2();
                } catch (RuntimeException e) {
                    // A listener failure must not stop the shared timer thread.
                }
            }};
    }

    public static class Notifier<T> {
        private final OnResultListener<T> listener;

        private AtomicBoolean notified = new AtomicBoolean(false);

        public Notifier(OnResultListener<T> listener) {
            this.listener = listener;
        }

        public void notifyResult2(T result) {
            // compareAndSet makes the result and timeout paths mutually exclusive even when they
            // run on different threads at the same moment.
            if (notified.compareAndSet(false, true)) {
                if (listener != null) {
                    listener.onResult(result);
                }
            }
        }
        
        public void notifyTimeout2() {
            if (notified.compareAndSet(false, true)) {
                if (listener != null) {
                    listener.onTimeout();
                }
            }
        }
    };
}
