/*
 * Forwards a successful task's result to an OnSuccessListener on the given executor. The listener
 * can be detached through cancel.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

public class TaskCompletionListener<TResult> implements CompletionListener<TResult> {

    public OnSuccessListener<TResult> listener;

    /**
     * The lock guards listener. cancel and the delivery runnable both hold it, so a delivery that
     * starts after cancel sees null and skips the call.
     */
    public final Object lock = new Object();

    public Executor executor;

    /**
     * 取消注册
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public final void onComplete(final Task<TResult> task) {
        // Only a successful task whose c field is false gets delivered. Otherwise, nothing is
        // scheduled.
        if (!task.isSuccessful() || ((com.huawei.hmf.tasks.a.a) task).c) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    OnSuccessListener<TResult> listenerToUse = listener;
                    if (listenerToUse != null) {
                        // The callback runs while holding the lock, so cancel blocks until it
                        // returns.
                        listenerToUse.onSuccess(task.getResult());
                    }
                }
            }
        });
    }

    public TaskCompletionListener(Executor executor, OnSuccessListener<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }
}
