/*
 * Stand-in for Task of the HMF tasks library (com.huawei.hmf.tasks), outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. A task made with a
 * result or an exception is complete when created (never cancelled); a task made by a completion
 * source (com.huawei.hmf.tasks.a.a) stays pending until the source sets its result, its exception
 * or cancels it. A listener added to a complete task runs at once; one added to a pending task runs
 * when it completes (on the given executor, else on the completing thread).
 */
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private TResult result;

    private Exception exception;

    private boolean complete;

    private boolean canceled;

    private final List<Runnable> pending = new ArrayList<>();

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
    }

    /**
     * A pending task, completed later through {@link #finish}.
     */
    protected Task() {
    }

    /**
     * Completes a pending task once and runs the listeners waiting on it.
     *
     * @param result the result (when exception is null and not cancelled)
     * @param exception the failure, or null
     * @param cancel whether the task is cancelled
     * @return false when the task was already complete
     */
    protected boolean finish(TResult result, Exception exception, boolean cancel) {
        List<Runnable> toRun;
        synchronized (pending) {
            if (complete) {
                return false;
            }
            this.result = result;
            this.exception = exception;
            this.canceled = cancel;
            this.complete = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    private void whenComplete(Executor executor, Runnable runnable) {
        Runnable call = executor == null ? runnable : () -> executor.execute(runnable);
        synchronized (pending) {
            if (!complete) {
                pending.add(call);
                return;
            }
        }
        call.run();
    }

    public boolean isComplete() {
        synchronized (pending) {
            return complete;
        }
    }

    public boolean isCanceled() {
        synchronized (pending) {
            return canceled;
        }
    }

    public boolean isSuccessful() {
        synchronized (pending) {
            return complete && !canceled && exception == null;
        }
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Without an executor, this stub runs a listener at once if the task is complete, else on the
     * completing thread; HMF posts such listeners to the main thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (listener != null) {
            whenComplete(null, () -> listener.onComplete(this));
        }
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return addOnSuccessListener(null, listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<TResult> listener) {
        if (listener != null) {
            whenComplete(executor, () -> {
                if (isSuccessful()) {
                    listener.onSuccess(result);
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (listener != null) {
            whenComplete(null, () -> {
                if (!isSuccessful() && !isCanceled()) {
                    listener.onFailure(exception);
                }
            });
        }
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        if (listener != null) {
            whenComplete(null, () -> {
                if (isCanceled()) {
                    listener.onCanceled();
                }
            });
        }
        return this;
    }
}
