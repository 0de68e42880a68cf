/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.support.api.client.PendingResult, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.support.api.client;

/**
 * A result that is handed to its callback; the stand-in has it at hand at once.
 */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
