package com.huawei.hms.network.networkkit.api;

/**
 * 建造者工厂类
 *
 * @param <T> 包装类
 */
@FunctionalInterface
public interface BuilderFactory<T> {
    /**
     * Creates a builder for the given object.
     */
    org.apache.commons.lang3.builder.Builder<T> createBuilder(T object);
}
