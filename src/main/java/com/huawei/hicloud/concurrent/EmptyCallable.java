package com.huawei.hicloud.concurrent;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

/**
 * Null task
 * Unified function with placeholder as return value
 *
 *
 */
class EmptyCallable<T> implements Callable<T> {

    /**
     * Functions with placeholder only
     *
     * @return As the only return value, it is empty.
     */
    @Nullable
    @Override
    public T call() {
        // Always returns null, so a chained step receives a null value.
        return null;
    }
}
