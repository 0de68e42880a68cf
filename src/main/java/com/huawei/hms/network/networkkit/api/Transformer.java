package com.huawei.hms.network.networkkit.api;

/**
 * 一个转换器，用于把源消息转换为目标消息.
 *
 */
public interface Transformer<T, V> {
    /**
     * 把源消息应用到转化器转换为目标消息.
     *
     * @param src 源消息
     * @return 转换后的消息.
     */
    T apply(V src);
}
