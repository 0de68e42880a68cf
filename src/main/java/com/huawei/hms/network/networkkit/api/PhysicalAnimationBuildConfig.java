/*
 * Build constants for a release build with debug off and an empty flavor, along with its version
 * code and name.
 */
package com.huawei.hms.network.networkkit.api;

public final class PhysicalAnimationBuildConfig {
   public static final String APPLICATION_ID = "com.huawei.animation.physical2";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String FLAVOR = "";
   public static final int VERSION_CODE = 10004300;
   public static final String VERSION_NAME = "1.0.4.300";
}
