/*
 * Fixed build metadata for the checkbox widget module: package name, release build type, debug
 * off.
 */
package com.huawei.hms.network.networkkit.api;

public final class CheckboxBuildConfig {
    public static final String packageName = "com.huawei.skytone.easy.widget.checkbox";

    public static final boolean debug = false;

    public static final String buildType = "release";
}
