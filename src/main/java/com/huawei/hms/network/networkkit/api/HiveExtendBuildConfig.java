/*
 * Fixed build constants for the hive extend API module: release build, debugging off, version
 * 1.2.0.318.
 */
package com.huawei.hms.network.networkkit.api;

public final class HiveExtendBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.hive.extend.api";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10200318;
  public static final String VERSION_NAME = "1.2.0.318";
}
