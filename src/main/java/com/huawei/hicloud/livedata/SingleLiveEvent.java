/*
 * Overrides setValue so callers may use it from any thread. On the main thread the value is set at
 * once and observers are notified synchronously; on any other thread it is posted to the main
 * thread.
 */
package com.huawei.hicloud.livedata;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.Nullable;

/**
 * 任意线程触发的一次性事件: like the other live data of this package, a value set off the main thread is posted to it
 * (the view models call their events from background task callbacks).
 *
 * @param <T> 事件数据
 */
public class SingleLiveEvent<T> extends com.huawei.skytone.databindings.livedata.SingleLiveEvent<T> {
    @SuppressWarnings("all")
    @AnyThread
    @SuppressLint("WrongThread")
    @Override
    public void setValue(@Nullable T t) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(t);
        } else {
            // postValue delivers later; if several values are posted before delivery, only the
            // last one reaches observers.
            super.postValue(t);
        }
    }
}
