/*
 * Holds a single shared string constant whose value is "0".
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 存放本Module的常量
 */
public final class Constants {
    public static final String DEFAULT_VALUE = "0";
}
