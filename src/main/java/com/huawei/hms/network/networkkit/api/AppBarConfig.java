package com.huawei.hms.network.networkkit.api;

/**
 * a class containing constants for AppBar configuration.
 * 
 */
public final class AppBarConfig {
    /**
     * the appbar package name.
     */
    public static final String APP_BAR_PACKAGE = "com.huawei.skytone.widget.databinding.appbar";

    /**
     * whether this is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * build type.
     */
    public static final String BUILD_TYPE = "release";
}
