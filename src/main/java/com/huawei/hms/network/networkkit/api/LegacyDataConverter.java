package com.huawei.hms.network.networkkit.api;

/**
 * 之前的功能兼容处理接口
 *
 */
@Deprecated
public interface LegacyDataConverter<F, T> extends Filter<F>, Converter<F, T> {

}
