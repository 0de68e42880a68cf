package com.huawei.skytone.support.utils;

/**
 * 覆盖范围工具类
 */
public class CoverageUtils {
}
