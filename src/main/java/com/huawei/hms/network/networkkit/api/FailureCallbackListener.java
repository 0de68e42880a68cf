/*
 * Completion listener that forwards a task's exception to a FailureCallback on the given executor
 * when the task did not succeed and a further check on the task passes. cancel clears the callback
 * under the shared lock, and the posted runnable reads it under the same lock, so a cancel that
 * lands before the runnable runs suppresses the call.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务失败时的回调监听
 *
 */
public class FailureCallbackListener<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();

    public FailureCallback listener;
    public Executor executor;

    public FailureCallbackListener(Executor executor, FailureCallback listener) {
        this.listener = listener;
        this.executor = executor;
    }

    /**
     * 当任务完成时，内嵌的结果回调处理逻辑
     *
     * @param task 内嵌运行的异步任务
     */
    @Override
    public final void onComplete(final Task<TResult> task) {
        if (!task.isSuccessful() && !((com.huawei.hmf.tasks.a.a) task).c) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onFailure(task.getException());
                        }
                    }
                }
            });
        }
    }

    /**
     * 取消回调
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
