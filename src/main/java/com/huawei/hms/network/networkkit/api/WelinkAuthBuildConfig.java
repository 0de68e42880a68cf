package com.huawei.hms.network.networkkit.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class WelinkAuthBuildConfig {
  /**
   * Compile-time constant, so it is inlined into callers at build time.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.welink.auth.opensdk";
  public static final String BUILD_TYPE = "release";
}
