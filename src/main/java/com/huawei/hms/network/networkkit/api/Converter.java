package com.huawei.hms.network.networkkit.api;

/**
 * 类型转换器
 *
 */
public interface Converter<T, U> {

    /**
     * 转换方法
     *
     * @param src 源类型
     * @return 目标类型
     */
    U apply(T src);

}
