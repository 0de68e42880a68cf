/*
 * Fixed build constants for the support model module: release build, debugging off.
 */
package com.huawei.hms.network.networkkit.api;

public final class SupportModelBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.skytone.support.model";
  public static final String BUILD_TYPE = "release";
}
