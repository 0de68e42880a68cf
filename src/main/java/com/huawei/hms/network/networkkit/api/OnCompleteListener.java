package com.huawei.hms.network.networkkit.api;

/**
 * 统一的 异步任务结果 监听器
 */
public interface OnCompleteListener<TResult> {
    /**
     * 在任务完成时被执行
     * @param task The completed Task.
     */
    void onComplete(Task<TResult> task);
}
