/*
 * Fixed build metadata for the error databinding module: package, release type, debug off.
 */
package com.huawei.hms.network.networkkit.api;

public final class ErrorBindingBuildConfig {
    public static final String packageName = "com.huawei.skytone.widget.databinding.error";

    public static final boolean debug = false;

    public static final String buildType = "release";
}
