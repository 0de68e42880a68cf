package com.huawei.hicloud.livedata;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of charsequence
 *
 */
public class CharSequenceLiveData extends MutableLiveData<CharSequence> {

    /**
     * Safe to get the text.
     *
     * @return text.
     */
    @AnyThread
    public CharSequence getText() {
        // Off the main thread this may return a stale value while a posted update is still
        // pending.
        return getValue();
    }

    /**
     * Safe to set the text.
     *
     * @param text text
     */
    @AnyThread
    public void setText(CharSequence text) {
        setValue(text);
    }

    @SuppressWarnings("all")
    @AnyThread
    @SuppressLint("WrongThread")
    @Override
    public void setValue(CharSequence text) {
        // Same thread split as AnyThreadMutableLiveData: immediate on the main thread, posted
        // otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(text);
        } else {
            super.postValue(text);
        }
    }
}
