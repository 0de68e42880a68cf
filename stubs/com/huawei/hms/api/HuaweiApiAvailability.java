/*
 * Stand-in for the HMS Core SDK class com.huawei.hms.api.HuaweiApiAvailability, outside code that no Maven registry serves: only
 * the members this app calls, written from its callers.
 */
package com.huawei.hms.api;

import android.app.Activity;

/**
 * HMS Core availability. The stand-in has no HMS Core: no error can be resolved by the user.
 */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * Always false here; HMS answers true for errors the user can fix.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode) {
    }
}
