package com.huawei.hms.network.networkkit.api;

/**
 * EmptyHolder
 *
 */

public final class EmptyHolder9 {

}
