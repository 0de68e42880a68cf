/*
 * Build constants for the recycler view widget package: its package name, a release build type,
 * and debugging turned off.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * BuildConfig
 */
@SuppressWarnings("checkstyle:TypeName")
public final class RecyclerViewConfig {
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.recyclerview";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
}
