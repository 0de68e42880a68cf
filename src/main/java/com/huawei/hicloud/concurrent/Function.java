package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

/**
 *  Functional interface with return value
 *
 *
 */
public interface Function<T, U> {

    /**
     * Function
     *
     * @param t Parameters to be passed in
     * @return U result
     */
    @Nullable
    U apply(T t);
}
