package com.huawei.hms.network.networkkit.api;

/**
 * 模式 常量
 *
 */
public interface ModeConstants {

    /**
     * MODE FIRST
     */
    public static final int MODE_FIRST = 0;

    /**
     * MODE SECOND
     */
    public static final int MODE_SECOND = 1;

    /**
     * MODE THIRD
     */
    public static final int MODE_THIRD = 2;

}
