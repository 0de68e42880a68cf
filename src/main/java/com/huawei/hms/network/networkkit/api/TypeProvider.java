package com.huawei.hms.network.networkkit.api;

import java.lang.reflect.Type;

/**
 * 类型提供器
 *
 */
@FunctionalInterface
public interface TypeProvider<T> {
    /**
     * 返回 Type
     */
    Type getType();
}
