/*
 * Holds fixed constants for a release build with DEBUG off, plus a library package name.
 */
package com.huawei.hms.network.networkkit.api;

public final class ProgressIndicatorBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.huawei.skytone.widget.progressindicator.databinding";
  public static final String BUILD_TYPE = "release";
}
