/*
 * Build constants for the sitekit module: a release build with DEBUG off, its application id, two
 * online suffix strings and a China flavor name.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class SitekitBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.hiskytone.services.http.sitekit";
  public static final String BUILD_TYPE = "release";
  public static final String ONLINE_CHINA_SUFFIX = "_onlineChina";
  public static final String ONLINE_SUFFIX = "_online";
  public static final String FLAVOR_CHINA = "china";
  public static final String APP_ID = "YOUR_APP_ID";
}
