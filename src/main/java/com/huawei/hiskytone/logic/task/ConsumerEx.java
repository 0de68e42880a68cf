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
    public abstract void onResult(Promise.Result<T> result);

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
