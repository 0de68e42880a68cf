package com.huawei.skytone.framework.ability.reflect;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Helpers around java.lang.reflect that log failures and return null instead of throwing.
 */
public abstract class Reflect {
    /**
     * Tag used for every log line written by these helpers.
     */
    private static final String TAG = "PLMN-Reflect";

    /**
     * Loads a class via Class.forName
     * @param className
     * @return the class, or null if it cannot be loaded
     */
    public static Class<?> loadClass(String className) {
        try {
            // Class.forName also runs static initialisers, which is why initializer and linkage
            // errors are caught alongside a missing class.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.error(TAG, "className not found:" + className);
        } catch (ExceptionInInitializerError e) {
            Logger.error(TAG, "ExceptionInInitializerError in forName: " + className);
        } catch (LinkageError e) {
            Logger.error(TAG, "LinkageError in forName: " + className);
        }

        return null;
    }

    public static Method findMethod(Class<?> target, String methodName,
                                    Class<?>... parameterTypes) {
        Method m = null;
        if (null != target && !TextUtils.isEmpty(methodName)) {
            try {
                // getMethod sees only public methods, including inherited ones; an empty
                // parameterTypes means the no-argument overload.
                m = target.getMethod(methodName, parameterTypes);
            } catch (SecurityException e) {
                Logger.error(TAG, "Reflect getMethod exception:");
            } catch (NoSuchMethodException e) {
                Logger.error(TAG, methodName + ", no such method");
            }
        }
        return m;
    }

    /**
     * Finds a public field
     *
     * @param target     class to search
     * @param methodName name of the field
     * @return the field, or null if not found
     */
    public static Field findField(Class<?> target, String methodName) {
        Field field = null;
        if (null != target && null != methodName && !methodName.isEmpty()) {
            try {
                // getField sees only public fields, including inherited ones.
                field = target.getField(methodName);
            } catch (SecurityException e) {
                Logger.error(TAG, "Reflect getField exception:SecurityException");
            } catch (NoSuchFieldException e) {
                Logger.error(TAG, methodName + ", no such field.");
            }
        }

        return field;
    }

    /**
     * Invokes a method
     *
     * @param obj    receiver, null for a static method
     * @param method method to invoke
     * @param args   arguments
     * @return the result, or null on failure
     */
    public static Object invokeMethod(Object obj, Method method, Object... args) {
        if (null == method) {
            // A null method yields null, indistinguishable from a method that returned null or
            // threw.
            return null;
        }
        Object ret = null;
        try {
            // Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException;
            // only e.getCause() names the real failure.
            ret = method.invoke(obj, args);
        } catch (IllegalAccessException e) {
            Logger.error(TAG,
                         "IllegalAccessException in invoke: " + e.getCause() + "; method=" + method.getName());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG,
                         "IllegalArgumentException in invoke: " + e.getCause() + "; method=" + method.getName());
        } catch (InvocationTargetException e) {
            Logger.error(TAG,
                         "InvocationTargetException in invoke: " + e.getCause() + "; method=" + method.getName());
        }

        return ret;
    }

    /**
     * Invokes a method, falling back to a default value
     *
     * @param obj receiver
     * @param def value returned on failure or a null result
     * @param m   method to invoke
     * @return the result, or def
     */
    public static Object invokeMethodOrDefault(Object obj, Object def, Method m, Object... args) {
        if (null == m) {
            return def;
        }
        Object ret = null;
        try {
            ret = m.invoke(obj, args);
        } catch (IllegalAccessException e) {
            Logger.error(TAG,
                         "IllegalAccessException in invoke: " + e.getCause() + "; method=" + m.getName());
            return def;
        } catch (IllegalArgumentException e) {
            Logger.error(TAG,
                         "IllegalArgumentException in invoke: " + e.getCause() + "; method=" + m.getName());
            return def;
        } catch (InvocationTargetException e) {
            Logger.error(TAG,
                         "InvocationTargetException in invoke: " + e.getCause() + "; method=" + m.getName());
            return def;
        }

        // A genuine null result is also replaced by def, so callers cannot tell null from a
        // failure.
        return ret == null ? def : ret;
    }

    /**
     * Reads a field value
     *
     * @param obj   instance to read from
     * @param field field to read
     * @return the value, or null on failure
     */
    public static Object getFieldValue(Object obj, Field field) {
        if (null == field) {
            return null;
        }
        Object value = null;
        try {
            // For a static field obj is ignored and may be null; for an instance field a wrong
            // receiver type raises IllegalArgumentException.
            value = field.get(obj);
        } catch (IllegalAccessException e) {
            Logger.error(TAG,
                         "IllegalAccessException in getFieldValue: " + e.getClass().getSimpleName());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG,
                         "IllegalArgumentException in getFieldValue: " + e.getClass().getSimpleName());
        }

        return value;
    }

    /**
     * Finds a declared field and makes it accessible
     *
     * @param target     class to search
     * @param methodName name of the field
     * @return the field, or null if not found
     */
    public static Field findDeclaredField(Class<?> target, String methodName) {
        Field field = null;
        if (null != target && null != methodName && !methodName.isEmpty()) {
            try {
                // getDeclaredField searches only this class, including private fields, and not its
                // superclasses.
                final Field declaredField = target.getDeclaredField(methodName);
                if (!declaredField.isAccessible()) {
                    // setAccessible runs inside a privileged block so a security check applies to
                    // this code's permissions rather than every caller's.
                    AccessController.doPrivileged(new PrivilegedAction() {
                        @Override
                        public Object run() {
                            Logger.debug(TAG, "getDeclaredField name:");
                            declaredField.setAccessible(true);
                            return null;
                        }
                    });
                }
                // The field is returned even if setAccessible had no effect; a later read may
                // still throw IllegalAccessException.
                field = declaredField;
            } catch (SecurityException e) {
                Logger.error(TAG, "Reflect getDeclaredField exception:SecurityException");
            } catch (NoSuchFieldException e) {
                Logger.error(TAG, methodName + ", no such field.");
            }
        }

        return field;
    }



    /**
     * Invokes a method on an instance
     * @param obj   receiver, must not be null
     * @param re    method to invoke
     * @param args  arguments
     * @return the result, or null on failure
     */
    public static Object invokeMemberMethod(Object obj, Method re, Object... args) {
        // A null receiver is rejected here, so this helper cannot call static methods; use
        // invokeStaticMethod for those.
        if (obj == null || re == null) {
            return null;
        }
        Object returnObj = null;
        try {
            returnObj = re.invoke(obj, args);
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "invokeMemberMethod IllegalAccessException: method:"
                                       + re.getName());
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "invokeMemberMethod InvocationTargetException: method:"
                                       + re.getName());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "invokeMemberMethod IllegalArgumentException: method:"
                                       + re.getName());
        }
        return returnObj;
    }

    /**
     * Invokes a static method
     * @param obj   receiver, ignored for static methods
     * @param re    method to invoke
     * @param args  arguments
     * @return the result, or null on failure
     */
    public static Object invokeStaticMethod(Object obj, Method re, Object... args) {
        if (re == null) {
            return null;
        }
        Object returnObj = null;
        try {
            // For a static method obj is ignored by Method.invoke, so null is accepted.
            returnObj = re.invoke(obj, args);
        } catch (IllegalAccessException e) {
            Logger.error(TAG, "Reflect invokeStaticMethod IllegalAccessException: method:"
                                       + re.getName());
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "Reflect invokeStaticMethod InvocationTargetException: method:"
                                       + re.getName());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "Reflect invokeStaticMethod IllegalArgumentException: method:"
                                       + re.getName());
        }
        return returnObj;
    }

    /**
     * Obtains an instance through a static factory method of the class (for example getDefault).
     * @param clazz the class of the instance
     * @param factory the static factory method, may be null
     * @return the instance, or null when the method is missing, fails or gives another type
     */
    public static <T> T newInstance(final Class<T> clazz, final Method factory) {
        if (clazz == null || factory == null) {
            Logger.error(TAG, "newInstance failed, clazz or factory is null. ");
            return null;
        }
        Object obj = invokeMethod(null, factory);
        return clazz.isInstance(obj) ? clazz.cast(obj) : null;
    }

    /**
     * Creates an instance through the no-argument constructor
     * @param clazz
     * @return the new instance, or null on failure
     */
    public static <T> T newInstance(final Class<T> clazz) {
        if (clazz == null) {
            Logger.error(TAG, "newInstance failed, clazz is null. ");
            return null;
        }
        // Creation runs inside a privileged block, like findDeclaredField, so access checks use
        // this code's permissions.
        return AccessController.doPrivileged(new PrivilegedAction<T>() {
                @Override
                public T run() {
                    T rtnObj = null;
                    try {
                        // Class.newInstance needs an accessible no-argument constructor; checked
                        // exceptions thrown by that constructor are not wrapped and propagate to
                        // the caller.
                        rtnObj = clazz.newInstance();
                    } catch (InstantiationException e) {
                        Logger.error(TAG, "Reflect newInstance failed, InstantiationException: ");
                        return null;
                    } catch (IllegalAccessException e) {
                        Logger.error(TAG, "Reflect newInstance failed, IllegalAccessException: ");
                        return null;
                    }
                    return rtnObj;
                }
            });
    }
}
