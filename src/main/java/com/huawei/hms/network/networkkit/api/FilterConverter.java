package com.huawei.hms.network.networkkit.api;

/**
 * 过滤并转换元素：{@link #accept(Object)} 接受的元素才由 {@link #apply(Object)} 转换
 *
 * @param <T> 元素类型
 * @param <R> 转换结果类型
 */
@Deprecated
public interface FilterConverter<T, R> extends Filter<T>, Converter<T, R> {
}
