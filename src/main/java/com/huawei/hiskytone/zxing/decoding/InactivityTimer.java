/*
 * Finishes an activity after 300 seconds with no restartTimer call. One daemon scheduler thread
 * runs a FinishListener for the activity. restartTimer cancels any pending run and schedules a
 * fresh one, and shutdown cancels the pending run and stops the executor.
 */
package com.huawei.hiskytone.zxing.decoding;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after a period of inactivity.
 * 
 */
public final class InactivityTimer {
    /**
     * 60 * 5 = 300 seconds, which is five minutes.
     */
    private static final long INACTIVITY_DELAY_SECONDS = 60L * 5L;

    private final ScheduledExecutorService executor;

    private ScheduledFuture<?> future;

    public InactivityTimer(Activity activity) {
        executor = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
        future = null;
        restartTimer(activity);
    }

    public void restartTimer(Activity activity) {
        cancelTimeout();
        future = executor.schedule(new FinishListener(activity), INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
    }

    private void cancelTimeout() {
        if (future != null) {
            // cancel(true) interrupts the finish task if it is already running. The future is then
            // cleared, so a second call does nothing.
            future.cancel(true);
            future = null;
        }
    }

    public void shutdown() {
        cancelTimeout();
        executor.shutdown();
    }

    static final class DaemonThreadFactory implements ThreadFactory {

        private DaemonThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread executeThread = new Thread(r);
            executeThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                    Logger.error("InactivityTimer", "uncaughtException");
                    ThreadExecutor.handleException(e);
                }
            });
            // The thread is a daemon, so it does not keep the JVM from exiting. Uncaught errors
            // are logged and passed on to ThreadExecutor.handleException.
            executeThread.setDaemon(true);
            return executeThread;
        }
    }
}
