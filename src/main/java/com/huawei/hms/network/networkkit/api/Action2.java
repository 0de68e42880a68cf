/*
 * Declares a callback that takes no arguments and returns nothing.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 无参数的回调接口
 */
public interface Action2 {
    void call();
}
