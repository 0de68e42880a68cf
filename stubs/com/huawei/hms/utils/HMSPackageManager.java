/*
 * Stand-in for HMSPackageManager of the HMS Core base SDK (com.huawei.hms.utils), outside code that
 * no Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.utils;

import android.content.Context;

/**
 * Tells which installed package provides the HMS Core services.
 */
public class HMSPackageManager {
    /**
     * Package of the HMS Core services on a phone that has them.
     */
    private static final String HMS_PACKAGE_NAME = "com.huawei.hwid";

    private static HMSPackageManager instance;

    private HMSPackageManager() {
    }

    /**
     * @param context any context
     * @return the one manager of the process
     */
    public static synchronized HMSPackageManager getInstance(Context context) {
        if (instance == null) {
            instance = new HMSPackageManager();
        }
        return instance;
    }

    /**
     * @return the package that provides the HMS Core services
     */
    public String getHMSPackageName() {
        // Always this one package in this stub, installed or not; the SDK looks up which HMS Core
        // package the device has.
        return HMS_PACKAGE_NAME;
    }
}
