package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

/**
 * 任务的执行结果回调
 *
 */
public interface CompletionListener<TResult> {
    /**
     * 当任务运行完成时执行的回调
     *
     * @param task 已经完成的任务
     */
    void onComplete(Task<TResult> task);

    /**
     * 取消
     */
    void cancel();
}
