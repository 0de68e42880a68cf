package com.huawei.hms.network.networkkit.api;

/**
 * 内存缓存工具
 *
 */
public interface MemoryCache2 {
    /**
     * 默认缓存容量
     */
    int DEFAULT_CAPACITY = 1 << 16;

    /**
     * 放入缓存值
     *
     * @param value 要缓存的值
     * @param <T>   值类型
     */
    @Deprecated
    <T> void putTyped(T value, Class<T> clz);

    /**
     * 放入缓存值
     *
     * @param value 要缓存的值
     * @param <T>   值类型
     */
    <T> void put(T value);

    /**
     * 获取缓存值
     *
     * @param messageId 消息Id
     * @param type      值类型
     * @param <T>       值类型
     * @return 缓存值
     */
    <T> T getTyped(int messageId, Class<T> type);

    /**
     * 获取缓存值
     *
     * @param messageId 消息Id
     * @param clz       值类型
     * @param <T>       值类型
     * @return 缓存值
     */
    <T> T get(int messageId, Class<T> clz);

    /**
     * 移除内存缓存
     */
    void trimMemory(int level);

    /**
     * 清除缓存
     */
    void clearMemory();
}
