/*
 * Holds one process-wide integer service value, which is -1 when unset or reset. Every accessor
 * synchronizes on the class, and the set and update methods overwrite the value in the same way.
 */
package com.huawei.android.vsim.cache;

public final class AvailableServiceCache {
    private static int availableService = -1;

    private AvailableServiceCache() {

    }

    public static synchronized void setAvailableService(int service) {
        availableService = service;
    }

    public static synchronized void resetAvailableService() {
        availableService = -1;
    }

    public static synchronized int getAvailableService() {
        return availableService;
    }

    public static synchronized void updateAvailableService(int service) {
        availableService = service;
    }
}
