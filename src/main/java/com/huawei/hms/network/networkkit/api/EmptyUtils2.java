package com.huawei.hms.network.networkkit.api;

/**
 * 空处理类
 */
public final class EmptyUtils2 {

}
