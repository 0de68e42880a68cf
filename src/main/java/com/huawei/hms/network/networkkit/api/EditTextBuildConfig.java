/*
 * Compile-time constants for the edit-text widget: its package name, a release build type and
 * debugging switched off.
 */
package com.huawei.hms.network.networkkit.api;

public final class EditTextBuildConfig {
    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.huawei.skytone.widget.edittext";
    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 是否为debug构建
     */
    public static final boolean DEBUG = false;
}
