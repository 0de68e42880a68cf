/*
 * Stand-in for RefectUtils of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no Maven
 * registry serves: calls a static method by class and method name; null when the call fails.
 */
package com.huawei.fastengine.fastview.download.utils;

import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

public final class RefectUtils {
    private RefectUtils() {
    }

    public static Object invokeFun(String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, paramTypes).invoke(null, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            FastViewLogUtils.e("RefectUtils", "invokeFun " + methodName + " failed: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
