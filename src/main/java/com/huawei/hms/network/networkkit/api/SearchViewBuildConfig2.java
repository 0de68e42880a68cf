/*
 * Fixed build constants for the search view module: release build type, debugging off.
 */
package com.huawei.hms.network.networkkit.api;

public final class SearchViewBuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.huawei.skytone.widget.searchview";
  public static final String BUILD_TYPE = "release";
}
