package com.huawei.hms.network.networkkit.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class WidgetBuildConfig {
  /**
   * Compile-time constant, inlined into callers at build time.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.skytone.widget.custom";
  public static final String BUILD_TYPE = "release";
}
