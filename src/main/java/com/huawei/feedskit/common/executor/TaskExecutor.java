/*
 * One shared worker pool for the feed. getInstance, instance and getExecutor all return the same
 * object, so work submitted through any of them competes for the same threads.
 */
package com.huawei.feedskit.common.executor;

import com.huawei.hicloud.base.concurrent.ThreadExecutor;

/**
 * 信息流后台任务线程池：数据库读写、城市订阅等不在 UI 线程执行的任务都提交到这里。
 */
public final class TaskExecutor extends ThreadExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
        super(2, 4, "FeedsKit-Task");
    }

    /**
     * @return 线程池单例
     */
    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /**
     * 同 {@link #getInstance()}
     *
     * @return 线程池单例
     */
    public static TaskExecutor instance() {
        return INSTANCE;
    }

    /**
     * 同 {@link #getInstance()}
     *
     * @return 线程池单例
     */
    public static TaskExecutor getExecutor() {
        return INSTANCE;
    }
}
