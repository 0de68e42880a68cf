package com.huawei.hms.network.networkkit.api;

/**
 * 定义任务执行器接口
 *
 */
public abstract class TaskExecutor {
    /**
     * 提交一个任务等待执行.
     *
     * @param r 被提交的任务
     * @return 执行器
     */
    public abstract TaskExecutor submit(Runnable r);

    /**
     * 判断当前执行器是否有执行任务
     *
     * @return true如果当前有任务操作
     */
    public abstract boolean isRunning();
}
