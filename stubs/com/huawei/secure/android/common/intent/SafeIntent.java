/*
 * Stand-in for the Huawei SecureAndroid SDK class SafeIntent (com.huawei.secure.android.common),
 * outside code that no Maven registry serves: only the members this app calls, written from
 * its callers; the work is done with the Android framework.
 */
package com.huawei.secure.android.common.intent;

import android.content.Intent;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * An Intent whose extra getters answer the default instead of throwing on a bad parcel.
 */
public class SafeIntent extends Intent {
    public SafeIntent() {
        super();
    }

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (RuntimeException e) {
            return new String[0];
        }
    }

    @Override
    public ArrayList<String> getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
