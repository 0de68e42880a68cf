package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;

/**
 * Hands a timed task's result or timeout on to a {@link ResultCallback8}.
 *
 * @param <T> result type
 */
public class ie3<T> implements AbstractThreadPool.ResultCallback<T> {
    private final ResultCallback8<T> callback;

    /**
     * @param callback the callback that gets the result, may be null
     */
    public ie3(ResultCallback8<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        if (callback != null) {
            callback.onTimeout();
        }
    }

    @Override
    public void onResult(T result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
