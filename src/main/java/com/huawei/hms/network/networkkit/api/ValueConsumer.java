package com.huawei.hms.network.networkkit.api;

/**
 * Receives one value and returns nothing.
 */
public interface ValueConsumer<T> {
    /**
     * 消费接口
     *
     * @param t 泛型对象
     */
    void accept(final T t);
}
