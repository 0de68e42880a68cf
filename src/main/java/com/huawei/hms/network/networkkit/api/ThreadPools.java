/*
 * Offers a factory for new thread pools sized from the CPU count and one shared executor that
 * posts work to the Android main thread. Each createThreadPool call returns a fresh pool that the
 * caller owns and must shut down.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    /**
     * Example: 4 processors give a core size of 5 and a maximum of 9.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public final Executor mainExecutor = new MainThreadExecutor();

    /**
     * Get the thread pools.
     *
     * @return the executor.
     */
    public static ExecutorService createThreadPool() {
        // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue once the core
        // threads are busy instead of starting threads beyond the core size.
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

        // Idle threads, core ones included, end after 1 second, so an unused pool drops to zero
        // threads.
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }

    /**
     * Get the main thread executor.
     *
     * @return the executor.
     */
    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }


    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Each call makes a new Handler on the main looper, and posted commands run on the
            // main thread in the order they were posted.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(command);
        }
    }
}
