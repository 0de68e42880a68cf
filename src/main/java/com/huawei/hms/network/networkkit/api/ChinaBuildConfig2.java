/*
 * Build constants for a release build of the china flavor with debug off, plus two suffix strings
 * for online variants.
 */
package com.huawei.hms.network.networkkit.api;

public final class ChinaBuildConfig2 {
   public static final String APPLICATION_ID = "com.huawei.hiskytone.controller.model.china";
   public static final String APP_ID = "YOUR_APP_ID";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final String FLAVOR = "china";
   public static final String SUFFIX_ONLINE = "_online";
   public static final String SUFFIX_ONLINE_CHINA = "_onlineChina";
}
