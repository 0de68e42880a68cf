/*
 * Holds a Boolean that starts as false, or as the value given, and can be written from any thread.
 * setTrue, setFalse and setValue all go through the overridden setValue. That method logs the
 * change under this object's label, then sets the value directly on the main thread or posts it
 * from other threads.
 */
package com.huawei.hicloud.livedata;

import android.annotation.SuppressLint;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * boolean utils
 *
 */
public class BooleanLiveData extends MutableLiveData<Boolean> {
    private static final String TAG = "BooleanLiveData";

    private String field;
    private String name;

    @MainThread
    public BooleanLiveData(boolean defvalue) {
        super.setValue(defvalue);
    }

    @MainThread
    public BooleanLiveData() {
        super.setValue(false);
    }

    @MainThread
    public BooleanLiveData(String name) {
        super.setValue(false);
        this.name = name;
    }

    /**
     * Label for logs and toString: a name from the constructor comes first, then the setField
     * value, and with neither the identity hash code is used.
     */
    private String getName() {
        if (name != null) {
            return name;
        }

        if (field != null) {
            return field;
        }

        return String.valueOf(System.identityHashCode(this));
    }

    /**
     * Delegates to SafeUnbox with defvalue as the fallback; isTrue does the same with false.
     */
    public boolean getValue(boolean defvalue) {
        return SafeUnbox.unbox(super.getValue(), defvalue);
    }

    public boolean isTrue() {
        return SafeUnbox.unbox(super.getValue(), false);
    }

    /* hiannotator-disable-rule one_man_method */
    @AnyThread
    public void setFalse() {
        setValue(false);
    }

    public BooleanLiveData setField(String field) {
        this.field = field;
        return this;
    }

    /* hiannotator-disable-rule one_man_method */
    @AnyThread
    public void setTrue() {
        setValue(true);
    }

    @Override
    public String toString() {
        return "[" + getName() + " : " + getValue() + "]";
    }

    @SuppressWarnings("all")
    @AnyThread
    @SuppressLint("WrongThread")
    @Override
    public void setValue(Boolean value) {
        Logger2.debug(TAG, getName() + "  setValue: " + value);
        // Off the main thread the value is posted, so a getValue right afterwards may still return
        // the old value until the main thread runs the post.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(value);
        } else {
            super.postValue(value);
        }
    }
}
