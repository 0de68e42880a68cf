package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

/**
 *  Functional interface with return value
 *
 *
 */
public interface Function<T, U> extends com.huawei.skytone.framework.ability.concurrent.Function<T, U> {

    /**
     * Function
     *
     * @param t Parameters to be passed in
     * @return U result
     */
    @Override
    @Nullable
    U apply(T t);
}
