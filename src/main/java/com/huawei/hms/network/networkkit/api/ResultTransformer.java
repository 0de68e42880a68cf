package com.huawei.hms.network.networkkit.api;

/**
 * 结果转换器
 */
public interface ResultTransformer<T> {

    /**
     * 转换
     *
     * @param context 数据源
     * @return 结果
     */
    T transform(KeyframeInfo<T> context);
}
