/*
 * Fixed build metadata for the EventBus Android module: package, release type, debug off.
 */
package com.huawei.hms.network.networkkit.api;

public final class EventBusBuildConfig {
    public static final String packageName = "org.greenrobot.eventbus.android";

    public static final boolean debug = false;

    public static final String buildType = "release";
}
