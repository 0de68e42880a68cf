package com.huawei.skytone.framework.beans.utils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * A method tool that can call basic type parameters.
 */
public class MethodUtils {

    private static final String TAG = "Bean-MethodUtils";

    /**
     * 转换为包装类
     */
    private static Class<?> toWrapper(Class<?> clazz) {
        if (clazz == byte.class) {
            return Byte.class;
        } else if (clazz == char.class) {
            return Character.class;
        } else if (clazz == int.class) {
            return Integer.class;
        } else if (clazz == short.class) {
            return Short.class;
        } else if (clazz == float.class) {
            return Float.class;
        } else if (clazz == long.class) {
            return Long.class;
        } else if (clazz == void.class) {
            return Void.class;
        } else if (clazz == double.class) {
            return Double.class;
        } else if (clazz == boolean.class) {
            return Boolean.class;
        } else {
            // Non-primitive types are returned unchanged.
            return clazz;
        }
    }

    /**
     * Call functions with basic type parameters.
     *
     * @param method method
     * @param object object (static method can be null)
     * @param args   Parameter list
     * @return return
     */
    public static Object invoke(final Method method, Object object, Object... args) {
        // Every failure path returns null, so a null result cannot be told apart from a method
        // that returns null or void.
        if (method == null) {
            Logger2.error(TAG, "Failed to execute method! Input parameter 'method' is null.");
            return null;
        }

        // 静态方法可以不传对象
        if (!isStatic(method) && object == null) {
            Logger2.error(TAG, "Failed to execute method! Input parameter 'object' is null. method=[" + method + "]");
            return null;
        }

        // Arguments are checked before invoking, so a type mismatch is logged and returns null
        // rather than throwing IllegalArgumentException.
        if (!hasMatchingParams(method, args)) {
            Logger2.error(TAG, "Failed to execute method! Method parameters not matched. method=[" + method + "]");
            return null;
        }

        try {
            if (!method.isAccessible()) {
                // The access flag is changed inside a privileged block so that the caller's own
                // permissions are not checked.
                AccessController.doPrivileged(new PrivilegedAction() {

                    @Override
                    public Object run() {
                        method.setAccessible(true);
                        return null;
                    }
                });
            }

            // Checked again because the privileged block gives no result back; if access is still
            // closed, invocation is skipped.
            if (!method.isAccessible()) {
                Logger2.error(TAG, "set Accessible Fail ");
                return null;
            }

            return method.invoke(object, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            Logger2.error(TAG, "Failed to execute method! method=[" + method + "]");
            Logger2.error(TAG, "Detail: " + e);
        }
        return null;
    }

    /**
     * Determine whether the method is a static method
     *
     * @param method 方法
     */
    public static boolean isStatic(Method method) {
        if (method == null) {
            return false;
        }

        int modifiers = method.getModifiers();
        return Modifier.isStatic(modifiers);
    }

    /**
     * Determine whether the types of two elements match, whether they are basic types, or whether one is a subclass of the other.
     *
     * @param type  type
     * @param value value
     */
    private static boolean isAssignable(Class<?> type, Object value) {
        // A null argument fits any reference parameter but never a primitive one.
        if (value == null) {
            return !type.isPrimitive();
        }

        return toWrapper(type).isAssignableFrom(value.getClass());
    }

    /**
     * Method parameters match
     *
     * @param method Method to be matched
     * @param args   parameter list
     * @return Does it match
     */
    public static boolean hasMatchingParams(Method method, Object[] args) {
        // A null argument array never matches, not even a method with no parameters; pass an empty
        // array for those.
        if (method == null || args == null) {
            return false;
        }

        // Matching needed parameters
        Class<?>[] types = method.getParameterTypes();
        // Parameter counts must be equal; this does not match by varargs expansion.
        if (types.length != args.length) {
            return false;
        }

        for (int i = 0, length = types.length; i < length; i++) {
            if (!isAssignable(types[i], args[i])) {
                return false;
            }
        }

        return true;
    }
}
