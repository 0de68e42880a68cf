/*
 * Wraps Java reflection lookups and calls so that failures are logged under TAG and turned into
 * null or a caller-supplied default instead of being thrown. Callers resolve a Class with
 * getClass, then a Field or Method with the lookup methods, and hand the result to getFieldValue,
 * getStaticConstValue or one of the invoke overloads. Each of these steps accepts the null that a
 * failed earlier step returns, so a broken chain ends in null or the default value. Declared
 * members are made accessible inside a privileged block before they are returned, so private
 * members can be read or called later.
 */
package com.huawei.hicloud.base.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Declared abstract and holds only static members, so it is used through the class name and never
 * instantiated.
 */
public abstract class Reflect {

    public static final String TAG = "PLMN-Reflect";

    /**
     * Finds a field declared directly on clazz, of any visibility but not inherited, and makes it
     * accessible so getFieldValue can read it even when private. A null class, a null or empty
     * name, a missing field or a security refusal all log and yield null.
     */
    @Nullable
    public static Field getDeclaredField(@Nullable final Class<?> clazz, final String name) {
        if (clazz == null || name == null || name.isEmpty()) {
            return null;
        }
        try {
            final Field field = clazz.getDeclaredField(name);
            // The privileged block runs only when the field is not already accessible;
            // setAccessible(true) changes this same Field object, which is then returned.
            if (!field.isAccessible()) {
                AccessController.doPrivileged(new PrivilegedAction<Object>() {
                    @Override
                    public Object run() {
                        Logger.d(TAG, "getDeclaredField name:");
                        field.setAccessible(true);
                        return null;
                    }
                });
            }
            return field;
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, name + ", no such field.");
        } catch (Exception e) {
            Logger.e(TAG, "getDeclaredField Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Unlike getDeclaredField, Class.getField sees only public fields, including inherited ones,
     * so the field is returned without any accessibility change.
     */
    @Nullable
    public static Field getField(Class<?> clazz, final String name)
    {
        if (clazz == null || name == null || name.isEmpty()) {
            return null;
        }
        try {
            return clazz.getField(name);
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchFieldException e) {
            Logger.e(TAG, name + ", no such field.");
        } catch (Exception e) {
            Logger.e(TAG, "getField Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Reads a static field and narrows it to type through ClassCastUtils. defaultValue comes back
     * when the field is missing, the read is refused, or the cast result is null.
     */
    @NonNull
    public static <T> T getStaticConstValue(@Nullable Class<?> clazz, String name, @NonNull Class<T> type, T defaultValue) {
        Field field = getDeclaredField(clazz, name);
        if (field == null)
        {
            return defaultValue;
        }
        try {
            // name must denote a static field, because field.get(null) supplies no receiver.
            T value = ClassCastUtils.cast(field.get(null), type);
            if (value == null)
            {
                return defaultValue;
            }
            return value;
        }
        catch (IllegalAccessException e) {
            Logger.e(TAG, "IllegalAccessException in getFieldValue: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    /**
     * For static fields the receiver is ignored; otherwise it must be an instance of the field's
     * declaring class. A wrong receiver, a failed static initializer or any other exception is
     * logged by type name and gives null, so a null result cannot tell a stored null from a
     * failure.
     */
    @Nullable
    public static Object getFieldValue(@Nullable Object receiver, @Nullable Field field) {
        if (field == null) {
            return null;
        } else {
            try {
                return field.get(receiver);
            } catch (IllegalAccessException e) {
                Logger.e(TAG, "IllegalAccessException in getFieldValue: " + e.getClass().getSimpleName());
            } catch (IllegalArgumentException i) {
                Logger.e(TAG, "IllegalArgumentException in getFieldValue: " + i.getClass().getSimpleName());
            } catch (ExceptionInInitializerError err) {
                Logger.e(TAG, "ExceptionInInitializerError in getFieldValue: " + err.getClass().getSimpleName());
            } catch (Exception  e) {
                Logger.e(TAG, "Exception in getFieldValue: " + e.getClass().getSimpleName());
            }

            return null;
        }
    }

    /**
     * Instance-call shortcut with a null default; a null receiver is logged and returns null
     * before Method.invoke is reached.
     */
    @Nullable
    public static Object invoke(@NonNull Object receiver, Method method, Object... args) {
        return Reflect.invoke(receiver, null, method, args);
    }

    /**
     * Goes through invokeInstanceMethod, which rejects a null receiver before invoking.
     */
    @Nullable
    public static Object invoke(@NonNull Object receiver, Object defaultValue, Method method, Object... args) {
        return invokeInstanceMethod(receiver, defaultValue, method, args);
    }

    /**
     * Passes null as the receiver, which Method.invoke ignores for static methods.
     */
    @Nullable
    public static Object invokeStaticMethod(Method method, Object... args){
        return invokeMethod(null, null, method, args);
    }

    @Nullable
    public static Object invokeStaticMethod(Object defaultValue, Method method, Object... args){
        return invokeMethod(null, defaultValue, method, args);
    }

    /**
     * Typed variant that calls invokeMethod directly, skipping the null-receiver check. A null
     * receiver with an instance method therefore reaches Method.invoke, and the resulting
     * exception is caught by the generic catch and falls back to the default.
     */
    @Nullable
    public static <T> T invoke(@Nullable Object receiver, @Nullable T defaultValue, @NonNull Class<T> type, Method method, Object... args) {
        return invokeMethod(receiver, defaultValue, type, method, args);
    }

    @Nullable
    public static <T> T invokeStaticMethod(@Nullable T defaultValue, @NonNull Class<T> type, Method method, Object... args) {
        return invokeMethod(null, defaultValue, type, method, args);
    }

    @Nullable
    private static Object invokeInstanceMethod(@Nullable Object receiver, @Nullable Object defaultValue, @Nullable Method method, @Nullable Object... args)
    {
        if (receiver == null)
        {
            Logger.e(TAG, "receiver is null when call instance method. method: " + (method != null ? method.getName() : ""));
            return defaultValue;
        }
        else
        {
            return invokeMethod(receiver, defaultValue, method, args);
        }
    }

    /**
     * Shared core of every invoke overload: a null method, a null return value or any failure all
     * collapse to defaultValue. For example, a void method returns null from Method.invoke, so the
     * caller gets defaultValue even though the call ran.
     */
    @Nullable
    private static Object invokeMethod(@Nullable Object receiver, @Nullable Object defaultValue, @Nullable Method method, @Nullable Object... args) {
        if (method == null) {
            return defaultValue;
        } else {
            try {
                // A null or empty args array is accepted by Method.invoke for a method with no
                // parameters.
                Object result = method.invoke(receiver, args);
                if (result == null) {
                    return defaultValue;
                } else {
                    return result;
                }
            } catch (IllegalAccessException e) {
                Logger.e(TAG, "IllegalAccessException in invoke: " + e.getCause() + "; method=" + method.getName());
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "IllegalArgumentException in invoke: " + e.getCause() + "; method=" + method.getName());
            } catch (InvocationTargetException e) {
                // For InvocationTargetException, getCause() is the exception thrown by the called
                // method itself; in the other branches the cause is often null.
                Logger.e(TAG, "InvocationTargetException in invoke: " + e.getCause() + "; method=" + method.getName());
            } catch (ExceptionInInitializerError e) {
                Logger.e(TAG, "ExceptionInInitializerError in invoke: " + e.getCause() + "; method=" + method.getName());
            } catch (Exception e) {
                Logger.e(TAG, "Exception in invoke: " + e.getCause() + "; method=" + method.getName());
            }

            return defaultValue;
        }
    }

    /**
     * Runs the untyped call with defaultValue as its fallback, then narrows the Object through
     * ClassCastUtils; a null cast result gives defaultValue.
     */
    @Nullable
    private static <T> T invokeMethod(@Nullable Object receiver, @Nullable T defaultValue, @NonNull Class<T> type, @Nullable Method method, Object... args)
    {
        Object result = invokeMethod(receiver, defaultValue, method, args);
        T value = ClassCastUtils.cast(result, type);
        return (value == null) ? defaultValue : value;
    }

    /**
     * parameterTypes must match the declared signature exactly, and an empty name is rejected by
     * TextUtils.isEmpty before any lookup. The method is made accessible the same way as in
     * getDeclaredField.
     */
    @Nullable
    public static Method getDeclaredMethod(@Nullable Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            final Method method = clazz.getDeclaredMethod(name, parameterTypes);
            if (!method.isAccessible()) {
                AccessController.doPrivileged((PrivilegedAction<Void>) () -> lambdaGetDeclaredMethod(name, method));
            }
            return method;
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, name + ", no such method");
        } catch (Exception e) {
            Logger.e(TAG, "getDeclaredMethod Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Body of the privileged action in getDeclaredMethod; it returns null only because
     * PrivilegedAction<Void> requires a return value.
     */
    private static Void lambdaGetDeclaredMethod(String name, Method method) {
        Logger.d(TAG, "getDeclaredMethod name: " + name);
        method.setAccessible(true);
        return null;
    }

    /**
     * Finds public methods only, inherited ones included, and returns them without changing
     * accessibility.
     */
    @Nullable
    public static Method getMethod(@Nullable Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return clazz.getMethod(name, parameterTypes);
        } catch (SecurityException e) {
            Logger.e(TAG, "exception:" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.e(TAG, name + ", no such method");
        } catch (Exception e) {
            Logger.e(TAG, "getMethod Exception: " + e.toString());
        }
        return null;
    }

    /**
     * Class.forName also runs the class's static initializer, so a failing initializer shows up as
     * ExceptionInInitializerError. Every failure, including a null className, logs and returns
     * null.
     */
    @Nullable
    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.e(TAG, "className not found:" + className);
        } catch (ExceptionInInitializerError e1) {
            Logger.e(TAG, "ExceptionInInitializerError in forName: " + className);
        } catch (LinkageError e2) {
            Logger.e(TAG, "LinkageError in forName: " + className);
        } catch (Exception e3) {
            Logger.e(TAG, "Exception in forName: " + className);
        }
        return null;
    }

    /**
     * Calls the no-argument constructor inside a privileged block. A null class, an abstract class
     * or interface, an inaccessible constructor or a throwing initializer all log and return null.
     */
    @Nullable
    public static <T> T newInstance(final Class<T> clazz) {
        if (clazz == null) {
            Logger.e(TAG, "newInstance failed, clazz is null. ");
            return null;
        }
        return AccessController.doPrivileged(new PrivilegedAction<T>() {
            @Nullable
            @Override
            public T run() {
                try {
                    return clazz.newInstance();
                } catch (InstantiationException e) {
                    Logger.e(TAG, "newInstance failed, InstantiationException: " +  e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.e(TAG, "newInstance failed, IllegalAccessException: " +  e.getMessage());
                } catch (ExceptionInInitializerError e) {
                    Logger.e(TAG, "newInstance failed, ExceptionInInitializerError: " +  e.getMessage());
                } catch (SecurityException e) {
                    Logger.e(TAG, "newInstance failed, SecurityException: " +  e.getMessage());
                } catch (Exception  e) {
                    Logger.e(TAG, "newInstance failed: " + e.toString());
                }
                return null;
            }
        });
    }
}
