/*
 * Stand-in for Task of the HMF tasks library (com.huawei.hmf.tasks), outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. A stand-in task is
 * complete when created (with a result or an exception, never cancelled); a listener added to it
 * runs at once on the calling thread.
 */
package com.huawei.hmf.tasks;

public class Task<TResult> {
    private final TResult result;

    private final Exception exception;

    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        if (listener != null) {
            listener.onComplete(this);
        }
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (listener != null && isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (listener != null && !isSuccessful()) {
            listener.onFailure(exception);
        }
        return this;
    }

    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        return this;
    }
}
