/*
 * Delivers each value at most once. setValue raises a pending flag, and the wrapping observer
 * forwards a change only if it can clear that flag. An observer that subscribes again therefore
 * does not receive the old event a second time.
 */
package com.huawei.skytone.databindings.livedata;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一次性事件分发
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // With several observers, the first to clear the flag gets the event and the others are
        // skipped.
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be " + "notified of changes.");
        }
        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag must be raised before super.setValue, which dispatches at once to active
        // observers that check it.
        pending.set(true);
        super.setValue(t);
    }

    /**
     *  清空
     */
    @MainThread
    public void clear() {
        // Clearing also raises the flag, so an active observer receives null once.
        setValue(null);
    }

    /**
     * 无数据的事件触发，用于 T 为 Void 的事件
     */
    @MainThread
    public void call() {
        setValue(null);
    }
}
