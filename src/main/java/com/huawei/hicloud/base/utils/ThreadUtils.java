/*
 * Runs work on the main thread and sleeps on others, through one lazily created main-looper
 * Handler. Several methods are plain aliases of runOnUiThread, postOnUiThread,
 * postOnUiThreadDelayed, sleep and assertOnBackgroundThread. Null runnables are ignored
 * throughout.
 */
package com.huawei.hicloud.base.utils;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hicloud.base.log.Logger;

/**
 * 线程工具：主线程执行、延迟与休眠.
 */
public final class ThreadUtils {
    private static final String TAG = "ThreadUtils";

    private static volatile Handler uiHandler;

    private ThreadUtils() {
    }

    private static Handler getUiHandler() {
        // Double-checked lazy creation; volatile makes the Handler fully visible to threads that
        // skip the lock.
        if (uiHandler == null) {
            synchronized (ThreadUtils.class) {
                if (uiHandler == null) {
                    uiHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return uiHandler;
    }

    /**
     * 当前是否在主线程
     *
     * @return 在主线程时为 true
     */
    public static boolean runningOnUiThread() {
        // A thread with no looper returns null from myLooper, so it counts as not the main thread.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isMainThread() {
        return runningOnUiThread();
    }

    public static boolean isUiThread() {
        return runningOnUiThread();
    }

    /**
     * 在主线程执行：已在主线程时立即执行，否则投递到主线程.
     *
     * @param runnable 任务
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (runningOnUiThread()) {
            // On the main thread the task runs at once, inside the caller's stack, before this
            // method returns.
            runnable.run();
        } else {
            postOnUiThread(runnable);
        }
    }

    public static void runOnMain(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /**
     * 投递到主线程，总是在之后的消息中执行.
     *
     * @param runnable 任务
     */
    public static void postOnUiThread(Runnable runnable) {
        if (runnable != null) {
            // Posting always defers the task, even when the caller is already on the main thread.
            getUiHandler().post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        postOnUiThread(runnable);
    }

    public static void postToMain(Runnable runnable) {
        postOnUiThread(runnable);
    }

    /**
     * 延迟投递到主线程.
     *
     * @param runnable 任务
     * @param delayMillis 延迟（毫秒）
     */
    public static void postOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            getUiHandler().postDelayed(runnable, delayMillis);
        }
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        postOnUiThreadDelayed(runnable, delayMillis);
    }

    /**
     * 当前线程休眠；被中断时恢复中断标记并返回.
     *
     * @param millis 毫秒
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Logger.w(TAG, "sleep interrupted");
            // The interrupt flag is set again so callers further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    public static void delay(long millis) {
        sleep(millis);
    }

    /**
     * 在主线程调用时记录错误：这里的工作不应在主线程执行.
     */
    public static void assertOnBackgroundThread() {
        if (runningOnUiThread()) {
            // This only logs; execution goes on, even on the main thread.
            Logger.e(TAG, "must not run on the ui thread");
        }
    }

    public static void assertNotUiThread() {
        assertOnBackgroundThread();
    }
}
