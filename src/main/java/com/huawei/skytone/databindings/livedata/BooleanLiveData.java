/*
 * Holds a Boolean LiveData that starts at false and offers unboxed reads plus setTrue/setFalse
 * writes. Writes on the main thread apply at once, while writes from other threads are posted. The
 * optional label only feeds logs and toString.
 */
package com.huawei.skytone.databindings.livedata;

import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Boolean类型的MutableLiveData实现
 */
public class BooleanLiveData extends MutableLiveData<Boolean> {

    private String label;

    @MainThread
    public BooleanLiveData() {
        super.setValue(false);
    }

    @MainThread
    public BooleanLiveData(String label) {
        super.setValue(false);
        this.label = label;
    }

    public boolean getValueOrDefault(boolean d) {
        return SafeUnbox.unbox(super.getValue(), d);
    }

    public boolean getValueOrFalse() {
        return SafeUnbox.unbox(super.getValue(), false);
    }

    /**
     * 把字段设置为false
     */
    public void setFalse() {
        dispatchValue(false);
    }

    /**
     * 把字段设置为true
     */
    public void setTrue() {
        dispatchValue(true);
    }

    private void dispatchValue(boolean value) {
        Logger.debug("BooleanLiveData", label + "  setValue: " + value);
        // A posted value arrives later through the main looper, so getValue() right after a
        // background setTrue() may still return the old value.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }

    @Override
    public String toString() {
        // Without a label this prints just the value, e.g. "true"; with the label "wifi" it prints
        // "wifi : true".
        return label == null ? String.valueOf(getValue()) : label + " : " + getValue();
    }
}
