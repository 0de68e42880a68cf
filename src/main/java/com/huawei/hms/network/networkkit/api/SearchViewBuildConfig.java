/*
 * Build constants for the search view library: its package name, a release build type and debug
 * turned off.
 */
package com.huawei.hms.network.networkkit.api;

public final class SearchViewBuildConfig {
    public static final String LIBRARY_PACKAGE = "com.huawei.skytone.widget.databinding.searchview";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
