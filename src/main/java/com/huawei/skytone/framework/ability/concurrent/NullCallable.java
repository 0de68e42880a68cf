/*
 * A Callable whose call() always yields null and does nothing else.
 */
package com.huawei.skytone.framework.ability.concurrent;

import java.util.concurrent.Callable;

class NullCallable<T> implements Callable<T> {

    @Override
    public T call() {
        return null;
    }
}
