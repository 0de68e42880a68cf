package com.huawei.hms.network.networkkit.api;

/**
 * 时区常量类
 *
 */
public class TimeZoneConstants {
    /**
     * GMT时区ID
     */
    public static final String GMT_ID = "GMT";

    /**
     * 时区常量类私有构造器，不允许实例化
     */
    private TimeZoneConstants() {}
}
