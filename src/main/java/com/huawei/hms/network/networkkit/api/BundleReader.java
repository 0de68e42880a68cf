/*
 * Wraps a Bundle so that a RuntimeException from a read yields null or the caller's default.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Reads saved state whose values may not unparcel (a bad or foreign class): such a value reads as
 * absent instead of failing.
 */
public class BundleReader {
    private final Bundle bundle;

    public BundleReader(Bundle bundle) {
        // The bundle is not null-checked, yet a null bundle still reads as absent: the
        // NullPointerException each getter hits is a RuntimeException and is caught.
        this.bundle = bundle;
    }

    public Serializable getSerializable(String key) {
        try {
            return bundle.getSerializable(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
