/*
 * Compile-time constants for the dots page indicator widget's package name, build type and debug
 * flag.
 */
package com.huawei.hms.network.networkkit.api;

public final class DotsPageIndicatorBuildConfig {
  public static final String packageName = "com.huawei.skytone.widget.dotspageindicator";
  public static final String buildType = "release";
  public static final boolean isDebug = false;
}
