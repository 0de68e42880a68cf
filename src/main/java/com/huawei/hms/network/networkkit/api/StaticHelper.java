/*
 * Final class that cannot be instantiated; its private constructor blocks instances, and it
 * declares nothing else.
 */
package com.huawei.hms.network.networkkit.api;

public final class StaticHelper {
    private StaticHelper() {
    }
}
