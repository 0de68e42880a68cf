package com.huawei.hms.network.networkkit.api;

/**
 * a class containing constants for easy-process configuration.
 * 
 */
public final class EasyProcessConfig {
    /**
     * the easy-process package name.
     */
    public static final String PROCESS_NAME = "com.huawei.skytone.easy.process";

    /**
     * whether this is a debug build.
     */
    public static final boolean DEBUG = false;

    /**
     * build type.
     */
    public static final String BUILD_TYPE = "release";
}
