/*
 * Exposes the SDK version string as a constant, and the class has no instances.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * networkkit sdk version
 *
 */
public final class SdkVersion {
    /**
     * SdkVersion
     */
    public static final String VERSION = "2.10.1";

    private SdkVersion() {
    }
}
