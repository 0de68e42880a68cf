package com.huawei.hiskytone.logic.task;

import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;

/**
 * Consumer base class whose results are always delivered on the main thread, so subclasses may
 * touch the UI safely.
 */
public abstract class ConsumerEx<T> implements Consumer<Promise.Result<T>> {
    /**
     * Takes the result on the main thread; hands it to {@link #onResult2} unless overridden.
     *
     * @param result the result
     */
    public void onResult(Promise.Result<T> result) {
        onResult2(result);
    }

    /**
     * The other form of {@link #onResult} that subclasses override.
     *
     * @param result the result
     */
    public void onResult2(Promise.Result<T> result) {
    }

    // Delivers the result on the main thread
    @Override
    public void accept(final Promise.Result<T> result) {
        // A new Handler on the main looper is created on each call, so onResult runs on the UI
        // thread whatever thread completed the promise.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }
}
