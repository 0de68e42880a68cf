/*
 * Fixed build constants for the error view module: release build type, debugging off.
 */
package com.huawei.hms.network.networkkit.api;

public final class ErrorViewBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.skytone.widget.errorview";
  public static final String BUILD_TYPE = "release";
}
