package com.huawei.hms.network.networkkit.api;

/**
 * 创建实例的构建器
 *
 */
@FunctionalInterface
public interface Builder2<T> {

    /**
     * 创建一个消息
     *
     * @return 创建的消息
     */
    T build();
}
