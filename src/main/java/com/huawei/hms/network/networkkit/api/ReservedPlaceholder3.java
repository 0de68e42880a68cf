package com.huawei.hms.network.networkkit.api;

/**
 * 预留
 */
public final class ReservedPlaceholder3 {

}
