package com.huawei.hms.network.networkkit.api;

/**
 * 无成员的占位类
 *
 */
public final class UtilityHolder5 {

}
