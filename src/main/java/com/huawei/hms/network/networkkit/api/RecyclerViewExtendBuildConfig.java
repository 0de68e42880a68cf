/*
 * Compile-time constants for the recycler view extension widget's package name, build type and
 * debug flag.
 */
package com.huawei.hms.network.networkkit.api;

public final class RecyclerViewExtendBuildConfig {
  public static final String packageName = "com.huawei.skytone.widget.recyclerviewextend";
  public static final String buildType = "release";
  public static final boolean isDebug = false;
}
