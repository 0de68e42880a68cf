package com.huawei.hms.network.networkkit.api;

/**
 * Result Callback
 *
 */
public interface ResultCallback2<S> {
    /**
     * Receives the result of the preceding operation.
     *
     * @param s Return value.
     */
    void onResult(S s);
}
