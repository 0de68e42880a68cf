/*
 * Final generic class whose sole member is a static Object field.
 */
package com.huawei.skytone.framework.ability.flowable;

public final class ObjectFlow<T> {
    private static final Object LOCK = new Object();
}
