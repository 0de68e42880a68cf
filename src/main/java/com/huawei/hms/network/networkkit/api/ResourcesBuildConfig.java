/*
 * Fixed build constants for the resources module: release build, with suffix and flavor strings
 * plus an app id value.
 */
package com.huawei.hms.network.networkkit.api;

public final class ResourcesBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.hiskytone.resources";
  public static final String BUILD_TYPE = "release";
  /**
   * Suffix strings for online and online-China variants.
   */
  public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
  public static final String ONLINE_SUFFIX = "_online";
  public static final String CHINA_FLAVOR = "china";
  public static final String APP_ID = "YOUR_APP_ID";
}
