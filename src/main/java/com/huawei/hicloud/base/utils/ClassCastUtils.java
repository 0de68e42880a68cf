/*
 * Casts an object only when it is an instance of the target class; any mismatch or null gives null
 * instead of throwing.
 */
package com.huawei.hicloud.base.utils;

/**
 * 安全类型转换.
 */
public final class ClassCastUtils {
    private ClassCastUtils() {
    }

    /**
     * 把对象转成指定类型.
     *
     * @param obj 对象
     * @param clazz 目标类型
     * @param <T> 目标类型
     * @return obj 是 clazz 的实例时返回 obj，否则（包括 null）返回 null
     */
    public static <T> T cast(Object obj, Class<T> clazz) {
        // Example: cast(5, Number.class) returns 5, while cast("a", Integer.class) and cast(5,
        // null) both return null.
        if (obj == null || clazz == null || !clazz.isInstance(obj)) {
            return null;
        }
        return clazz.cast(obj);
    }
}
