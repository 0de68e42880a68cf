/*
 * Stand-in for Task of HMF tasks (com.huawei.hmf.tasks), outside code that no Maven registry
 * serves: only the members this app calls (HmsPushSdkServiceImpl), written from its callers.
 * A stand-in task is complete when created; listeners run at once.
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
}
