package com.huawei.hms.network.networkkit.api;

/**
 * 可以被修改的值
 */
public interface MutableValue<T> {
    /**
     * 修改值
     */
    void setValue(T value);

    /**
     * 获取值
     */
    T getValue();
}
