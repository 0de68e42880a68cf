/*
 * Holds compile-time constants for a release build with DEBUG off: the library package name, a
 * version name, a region string and two online suffix strings.
 */
package com.huawei.hms.network.networkkit.api;

public final class RepositoryBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.hiskytone.controller.repositories";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "10397175";
  public static final String REGION = "china";
  public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
  public static final String ONLINE_SUFFIX = "_online";
}
