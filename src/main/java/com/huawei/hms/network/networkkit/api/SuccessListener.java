/*
 * Completion hook that reports only the cancelled outcome. When the finished task was cancelled,
 * onComplete posts the listener's onCanceled onto the given executor. cancel detaches the listener
 * under the same lock, so a callback that is already queued but has not run yet finds null and
 * does nothing.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hmf.tasks.Task;

import java.util.concurrent.Executor;

/**
 * The task library's cancel hook (the name is the one its caller imports): when the task ends
 * cancelled, tells the listener on the executor. Guess: Tasks.whenAll registers the aggregator for
 * success through addOnSuccessListener and for failure through FailureCallbackListener, so this one
 * carries the cancel outcome.
 */
public class SuccessListener<TResult> implements CompletionListener<TResult> {
    /**
     * Guards listener between the executor thread that reads it and the thread that calls cancel.
     */
    private final Object lock = new Object();
    private CancelListener listener;
    private final Executor executor;

    public SuccessListener(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        // A task that succeeded or failed is ignored by this hook.
        if (task.isCanceled()) {
            executor.execute(() -> {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onCanceled();
                    }
                }
            });
        }
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}
