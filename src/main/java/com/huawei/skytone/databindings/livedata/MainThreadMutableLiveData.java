/*
 * Lets setValue be called from any thread: on the main thread the value applies at once, and
 * elsewhere it goes through postValue for later delivery.
 */
package com.huawei.skytone.databindings.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * 重写setValue确保设置在主线程
 */
public class MainThreadMutableLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }
}
