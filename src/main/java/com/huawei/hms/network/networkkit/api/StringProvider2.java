/*
 * Looks up a string by a key and a datafrom argument.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 字符串接口
 *
 */
public interface StringProvider2 {
    String getString(String key, String datafrom);
}
