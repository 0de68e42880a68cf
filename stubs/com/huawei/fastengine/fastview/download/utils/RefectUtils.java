/*
 * Stand-in for the quick-app engine SDK's reflection helper (com.huawei.fastengine.fastview.download.utils),
 * outside code that no Maven registry serves: calls a static method by class and method name.
 */
package com.huawei.fastengine.fastview.download.utils;

import java.lang.reflect.InvocationTargetException;

public final class RefectUtils {
    private RefectUtils() {
    }

    /** The static method's answer, or null when the class or method is missing or the call fails. */
    public static Object invokeFun(String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, paramTypes).invoke(null, args);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException e) {
            return null;
        }
    }
}
