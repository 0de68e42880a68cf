package com.huawei.hms.network.networkkit.api;

/**
 * 值校验接口
 *
 */
public interface ValidatableValue<T> {
    /**
     * 获取数据的值
     *
     * @return 数据的值
     */
    T getValue();

    /**
     * 数据校验的判断
     *
     * @param value 数据值
     * @return 数据值是否要求
     */
    boolean isValid(T value);
}
