package com.huawei.hms.network.networkkit.api;

/**
 * 定义对象生产接口,生产方法唯一
 */
public interface Provider<T> {
    /**
     * 唯一对象创建方法
     *
     * @return 对象
     */
    T get();
}
