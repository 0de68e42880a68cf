package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

/**
 * 异步任务处理（可抛出异常）
 *
 * @param <TResult>            原始结果泛型
 * @param <TContinuationResult> 转换后的结果泛型
 */
public interface TaskContinuation<TResult, TContinuationResult> {
    /**
     * 异步处理，可以抛异常
     *
     * @param task 原始异步任务
     * @return 转换后的结果
     * @throws Exception 异常
     */
    TContinuationResult then(Task<TResult> task) throws Exception;
}
