/*
 * Build constants: a release build with debugging off, plus a package name string.
 */
package com.huawei.hms.network.networkkit.api;

public final class AppConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.databinding.recyclerview";

}
