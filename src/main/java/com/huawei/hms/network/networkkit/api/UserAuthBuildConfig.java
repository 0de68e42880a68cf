/*
 * Compile-time constants for the user auth module: application ID, release build type with debug
 * off, the china flavor name, the two online suffixes and a version code held as a string.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 构建配置参数列表
 */
public final class UserAuthBuildConfig {
  public static final String APPLICATION_ID = "com.huawei.hiskytone.service.userauth";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR_CHINA = "china";

  public static final String SUFFIX_ONLINE = "_online";

  public static final String SUFFIX_ONLINE_CHINA = "_onlineChina";

  public static final String VERSION_CODE = "10397175";
}
