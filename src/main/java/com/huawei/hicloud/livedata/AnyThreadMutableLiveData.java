/*
 * Lets setValue be called from any thread: it sets the value at once on the main thread and posts
 * it otherwise.
 */
package com.huawei.hicloud.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * 任意线程setValue数据的MutableLiveData
 *
 */

public class AnyThreadMutableLiveData<T> extends MutableLiveData<T> {

    @Override
    @SuppressWarnings("all")
    public void setValue(T value) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }
}
