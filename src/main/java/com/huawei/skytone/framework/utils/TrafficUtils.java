package com.huawei.skytone.framework.utils;

/**
 * 流量相关的工具类
 */
public class TrafficUtils {
}
