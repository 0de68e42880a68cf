package com.huawei.hms.network.networkkit.api;

/**
 * 配置存储接口：按键删除、写入、读取字符串配置
 */
public interface ConfigStorage {
    /**
     * 删除配置项
     *
     * @param key 配置键
     */
    void remove(String key);

    /**
     * 写入配置项
     *
     * @param key 配置键
     * @param value 配置值
     */
    void putString(String key, String value);

    /**
     * 读取配置项
     *
     * @param key 配置键
     * @param defaultValue 默认值
     * @return 配置值
     */
    String getString(String key, String defaultValue);
}
