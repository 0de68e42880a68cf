/*
 * Forwards the thread pool's result and timeout callbacks to a ResultCallback8, so a
 * ResultCallback8 can be handed to AbstractThreadPool.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;

/**
 * Adapts ResultCallback8 to AbstractThreadPool.ResultCallback.
 */
@Deprecated
public final class CallbackWrapper<T>
    implements AbstractThreadPool.ResultCallback<T> {

    /**
     * May be null; both callbacks then do nothing.
     */
    private final ResultCallback8<T> delegate;

    /**
     * Construct the function callback.
     *
     * @param delegate delegate function call back
     */
    public CallbackWrapper(final ResultCallback8<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(T result) {
        if (delegate != null) {
            delegate.onResult(result);
        }
    }

    @Override
    public void onTimeout() {
        if (delegate != null) {
            delegate.onTimeout();
        }
    }
}
