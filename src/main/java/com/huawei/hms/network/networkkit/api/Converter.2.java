package com.huawei.hms.network.networkkit.api;

/**
 * 转换器，用于把一个对象转换为另一个对象
 *
 */
@Deprecated
public interface Converter<F, T> {
    /**
     * 数据转换
     *
     * @param from 起始值
     * @return 转换后的目标数据
     */
    T apply(F from);
}
