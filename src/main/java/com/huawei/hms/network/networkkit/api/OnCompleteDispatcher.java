/*
 * Completion listener that relays a task result to a user listener on a given executor, and can be
 * cancelled. cancel and the relayed call hold the same lock, so after cancel returns no later
 * callback reaches the listener, and cancel waits while a callback is running.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * 任务执行结果监听分发器<br>
 * 同时也是一个任务执行结果监听器
 */
public class OnCompleteDispatcher<TResult> implements CompletionListener<TResult> {

    /**
     * 线程锁，用于维持listener安全访问
     */
    public final Object lock = new Object();

    /**
     * 结果监听器
     */
    public OnCompleteListener<TResult> listener;

    /**
     * 用于完成结果监听调用的执行器
     */
    public Executor executor;

    /**
     * 构造结果监听分发器实例
     *
     * @param executor 执行器实例
     * @param listener 用户自定义任务结果监听器
     */
    public OnCompleteDispatcher(Executor executor, OnCompleteListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Scheduling is not locked; the null check runs later on the executor thread, so a cancel
        // made before then still suppresses delivery.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
