/*
 * Redeclares Consumer's accept for any T and adds no methods of its own.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.concurrent.Consumer;

public interface ValueConsumer<T> extends Consumer<T> {
    /**
     * 消费接口
     *
     * @param t 泛型对象
     */
    @Override
    void accept(final T t);
}
