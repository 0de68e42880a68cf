/*
 * Compile-time constants giving this module's application ID and release build type, with debug
 * turned off.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 构建配置参数列表
 */
public final class CountryBuildConfig {
  public static final String APPLICATION_ID = "com.huawei.skytone.country";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;
}
