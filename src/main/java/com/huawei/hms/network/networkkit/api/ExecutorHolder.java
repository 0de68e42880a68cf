/*
 * Holds three executors behind the shared INSTANCE: a thread pool, a direct executor that runs
 * work on the calling thread, and a second pool for background work. Each pool comes from its own
 * createThreadPool call, and the static getters always read from INSTANCE.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * 提供执行器的容器
 *
 */
public final class ExecutorHolder {
    // 单例类
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();

    // 线程池执行器
    public final ExecutorService executorService;

    // 直接执行器
    public final Executor directExecutor;

    // 后台异步执行器
    public final Executor backgroundExecutor;

    /**
     * The constructor is public, so every extra ExecutorHolder builds two more pools, which the
     * static getters never return.
     */
    public ExecutorHolder() {
        executorService = ThreadPools.createThreadPool();
        directExecutor = new DirectExecutor();
        backgroundExecutor = ThreadPools.createThreadPool();
    }

    /**
     * 提供ExecutorService
     *
     * @return ExecutorService
     */
    public static ExecutorService getExecutorService() {
        return INSTANCE.executorService;
    }

    /**
     * 提供Executor
     *
     * @return Executor
     */
    public static Executor getDirectExecutor() {
        return INSTANCE.directExecutor;
    }

    /**
     * 提供Executor
     *
     * @return Executor
     */
    public static Executor getBackgroundExecutor() {
        return INSTANCE.backgroundExecutor;
    }

    /**
     * 直接执行的执行器
     *
     */
    public static final class DirectExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            // Runs synchronously on the caller's thread, so any exception from the command reaches
            // whoever called execute.
            command.run();
        }
    }
}
