package com.huawei.hms.network.networkkit.api;

/**
 * 过滤并处理元素：{@link #accept(Object)} 接受的元素交给 {@link #call(Object)}
 *
 * @param <T> 元素类型
 */
@Deprecated
public interface FilterAction<T> extends Filter<T>, ResultCallback10<T> {
}
