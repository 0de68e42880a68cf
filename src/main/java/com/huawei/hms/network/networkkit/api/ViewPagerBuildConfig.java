/*
 * Build constants: the application id, a release build type, and debug switched off.
 */
package com.huawei.hms.network.networkkit.api;

public final class ViewPagerBuildConfig {
   public static final String APPLICATION_ID = "com.huawei.skytone.widget.databinding.viewpager";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
}
