/*
 * Compile-time constants for the pull-list widget: package name, app id, build type, region, debug
 * flag and the online and online-China suffixes.
 */
package com.huawei.hms.network.networkkit.api;

public final class PullListBuildConfig {
  public static final String packageName = "com.huawei.hiskytone.widget.pulllist";
  public static final String appId = "YOUR_APP_ID";
  public static final String buildType = "release";
  public static final String onlineSuffix = "_online";
  public static final String onlineChinaSuffix = "_onlineChina";
  public static final boolean isDebug = false;
  public static final String region = "china";
}
