package com.huawei.hms.network.networkkit.api;

/**
 * 预留占位类
 */
public final class ReservedHolderB {

}
