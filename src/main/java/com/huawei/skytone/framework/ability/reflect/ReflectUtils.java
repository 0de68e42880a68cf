/*
 * Wraps Java reflection so that each failed lookup or call is logged under one tag and comes back
 * as null, or as a given default, instead of a checked exception. Callers usually chain the steps:
 * loadClass gives a Class, a find method turns it into a Field or Method, and getFieldValue or one
 * of the invoke methods uses that result. The find, get and invoke methods each take a null Class,
 * Field or Method and answer null (or the default), so a failed earlier step carries through the
 * chain without extra checks. No state is kept between calls.
 */
package com.huawei.skytone.framework.ability.reflect;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * 反射工具类
 */
public abstract class ReflectUtils {
    /**
     * Every log line in this class uses this tag, so all reflection failures can be filtered
     * together.
     */
    public static final String TAG = "PLMN-Reflect";

    /**
     * 通过类名加载反射类
     *
     * @param className 类名称
     * @return 加载结果，null表示加载失败
     */
    public static Class<?> loadClass(String className) {
        Class<?> clz = null;

        try {
            // Class.forName also runs static initializers, which is why an initializer failure
            // arrives here as ExceptionInInitializerError.
            clz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger2.error(TAG, "className not found:" + className);
        } catch (ExceptionInInitializerError e) {
            Logger2.error(TAG, "ExceptionInInitializerError in forName: " + className);
        } catch (LinkageError e) {
            Logger2.error(TAG, "LinkageError in forName: " + className);
        }
        return clz;
    }

    /**
     * 查找类的某个域成员的反射对象
     *
     * @param clz  加载成功的类
     * @param name 要查找的域名称
     * @return 反射对象，null表示查找失败
     */
    public static Field findDeclaredField(Class<?> clz, String name) {
        if (clz == null || name == null || name.isEmpty()) {
            return null;
        }

        try {
            // getDeclaredField sees fields of any visibility, but only those declared on clz
            // itself, not inherited ones; findField below covers the opposite case.
            Field field = clz.getDeclaredField(name);
            if (!field.isAccessible()) {
                // setAccessible runs inside doPrivileged, and a SecurityException thrown there
                // passes out of doPrivileged to the catch below, so the caller gets null rather
                // than a field it cannot read.
                AccessController.doPrivileged(new PrivilegedAction<Object>() {

                    @Override
                    public Object run() {
                        Logger2.debug(TAG, "getDeclaredField name:");
                        field.setAccessible(true);
                        return null;
                    }
                });
            }
            // Because the field is already made accessible, getFieldValue can read it even when it
            // is private.
            return field;
        } catch (SecurityException e) {
            Logger2.error(TAG, "Reflect getDeclaredField exception:SecurityException");
        } catch (NoSuchFieldException e) {
            Logger2.error(TAG, name + ", no such field.");
        }
        return null;
    }

    /**
     * 查找类的某个方法的反射对象
     *
     * @param clz            加载成功的类
     * @param methodName     要查找的方法名称
     * @param parameterTypes 方法的参数列表，如果是反射无参函数，这里可以不写参数
     * @return 反射对象，null表示查找失败
     */
    public static Method findDeclaredMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) {
        // TextUtils.isEmpty treats null and the empty string alike, so both return null without a
        // lookup.
        if (clz == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Method method = null;

        try {
            // The parameter types must match exactly: a method taking int is found with int.class,
            // and Integer.class gives NoSuchMethodException. Unlike findDeclaredField, no
            // setAccessible is done, so a private method found here fails in the invoke methods
            // with IllegalAccessException.
            method = clz.getDeclaredMethod(methodName, parameterTypes);
        } catch (SecurityException se) {
            Logger2.error(TAG, "Reflect getDeclaredMethod exception:SecurityException");
            return null;
        } catch (NoSuchMethodException e) {
            Logger2.error(TAG, methodName + ", no such method");
            return null;
        }
        return method;
    }

    /**
     * 查找类的某个域成员的反射对象（只包括public的域）
     *
     * @param clz  加载成功的类
     * @param name 要查找的域名称
     * @return 反射对象，null表示查找失败
     */
    public static Field findField(Class<?> clz, String name) {
        if (clz == null || name == null || name.isEmpty()) {
            return null;
        }

        try {
            // getField searches public fields of the class, its superclasses and its interfaces.
            return clz.getField(name);
        } catch (SecurityException e) {
            Logger2.error(TAG, "Reflect getField exception:SecurityException");
        } catch (NoSuchFieldException e) {
            Logger2.error(TAG, name + ", no such field.");
        }
        return null;
    }

    /**
     * 查找类的某个方法的反射对象（只包括public的方法）
     *
     * @param clz            加载成功的类
     * @param methodName     要查找的方法名称
     * @param parameterTypes 方法的参数列表，如果是反射无参函数，这里可以不写参数
     * @return 反射对象，null表示查找失败
     */
    public static Method findMethod(Class<?> clz, String methodName, Class<?>... parameterTypes) {
        if (clz == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Method method = null;

        try {
            // getMethod likewise finds public methods, inherited ones included.
            method = clz.getMethod(methodName, parameterTypes);
        } catch (SecurityException se) {
            Logger2.error(TAG, "Reflect getMethod exception:");
            return null;
        } catch (NoSuchMethodException e) {
            Logger2.error(TAG, methodName + ", no such method");
            return null;
        }
        return method;
    }

    /**
     * 调用类的成员变量
     *
     * @param target 反射对象所属实例，若反射对象为静态域，这里可为null
     * @param field  反射对象
     * @return 返回结果
     */
    public static Object getFieldValue(Object target, Field field) {
        if (field == null) {
            return null;
        }
        try {
            // For a static field the target is ignored; primitive values come back boxed, so an
            // int field yields an Integer.
            return field.get(target);
        } catch (IllegalAccessException iae) {
            Logger2.error(TAG, "IllegalAccessException in getFieldValue: " + iae.getClass().getSimpleName());
            return null;
        } catch (IllegalArgumentException iarge) {
            Logger2.error(TAG, "IllegalArgumentException in getFieldValue: " + iarge.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * 调用类的某个方法（成员方法或静态方法），如果异常或结果为null则返回指定默认值
     *
     * @param target     反射对象所属实例，若反射对象为静态方法，这里可为null
     * @param defaultVal 指定默认值
     * @param method     反射对象
     * @param params     方法的参数列表，如果是反射无参函数，这里可以不写参数
     * @return 返回结果
     */
    public static Object invokeMethodOrDefault(Object target, Object defaultVal, Method method, Object... params) {
        if (method == null) {
            return defaultVal;
        }
        // Set before the call so that, when invoke throws, no assignment happens and the default
        // is what is returned.
        Object returnVal = defaultVal;

        try {
            returnVal = method.invoke(target, params);
            // Method.invoke returns null for a void method too, so a void method always yields
            // defaultVal; for example, a method returning null with defaultVal "x" gives "x".
            if (returnVal == null) {
                return defaultVal;
            }
        } catch (IllegalAccessException iae) {
            Logger2.error(TAG, "IllegalAccessException in invoke: " + iae.getCause() + "; method=" + method.getName());
        } catch (IllegalArgumentException iarge) {
            Logger2.error(TAG,
                "IllegalArgumentException in invoke: " + iarge.getCause() + "; method=" + method.getName());
        } catch (InvocationTargetException ite) {
            // getCause on InvocationTargetException is the exception the invoked method itself
            // threw, which is the useful part of this log line.
            Logger2.error(TAG,
                "InvocationTargetException in invoke: " + ite.getCause() + "; method=" + method.getName());
        }
        return returnVal;
    }

    /**
     * 调用类的某个方法（成员方法或静态方法）
     *
     * @param target 反射对象所属实例，若反射对象为静态方法，这里可为null
     * @param method 反射对象
     * @param params 方法的参数列表，如果是反射无参函数，这里可以不写参数
     * @return 返回结果
     */
    public static Object invokeMethod(Object target, Method method, Object... params) {
        if (method == null) {
            return null;
        }
        // A null result here can mean a failure, a void method, or a method that really returned
        // null; use invokeMethodOrDefault when these must be told apart.
        Object returnVal = null;

        try {
            returnVal = method.invoke(target, params);
        } catch (IllegalAccessException iae) {
            Logger2.error(TAG, "IllegalAccessException in invoke: " + iae.getCause() + "; method=" + method.getName());
        } catch (IllegalArgumentException iarge) {
            Logger2.error(TAG,
                "IllegalArgumentException in invoke: " + iarge.getCause() + "; method=" + method.getName());
        } catch (InvocationTargetException ite) {
            Logger2.error(TAG,
                "InvocationTargetException in invoke: " + ite.getCause() + "; method=" + method.getName());
        }
        return returnVal;
    }

    /**
     * 调用实例（类的成员）方法（调用静态方法请使用invokeStaticMethod）
     *
     * @param target     实例对象
     * @param method     反射对象
     * @param methodArgs 方法参数
     * @return 方法调用结果
     */
    public static Object invokeInstanceMethod(Object target, Method method, Object... methodArgs) {
        // Unlike invokeMethod, a null target is refused, so a static method cannot be called
        // through this method.
        if (target == null || method == null) {
            return null;
        }

        Object result = null;
        try {
            result = method.invoke(target, methodArgs);
        } catch (IllegalAccessException e) {
            Logger2.error(TAG, "invokeMemberMethod IllegalAccessException: method:" + method.getName());
            return null;
        } catch (InvocationTargetException ite) {
            Logger2.error(TAG, "invokeMemberMethod InvocationTargetException: method:" + method.getName());
            return null;
        } catch (IllegalArgumentException iae) {
            Logger2.error(TAG, "invokeMemberMethod IllegalArgumentException: method:" + method.getName());
            return null;
        }
        return result;
    }

    /**
     * 调用静态方法
     *
     * @param target     反射对象所属实例，静态方法时可为null
     * @param method     反射对象
     * @param methodArgs 方法参数
     * @return 方法调用结果
     */
    public static Object invokeStaticMethod(Object target, Method method, Object... methodArgs) {
        if (method == null) {
            return null;
        }
        Object result = null;
        try {
            // For a static method invoke ignores target, so null is the usual argument; an
            // instance method passed here still works with a real target.
            result = method.invoke(target, methodArgs);
        } catch (IllegalAccessException e) {
            Logger2.error(TAG, "Reflect invokeStaticMethod IllegalAccessException: method:" + method.getName());
        } catch (InvocationTargetException e) {
            Logger2.error(TAG, "Reflect invokeStaticMethod InvocationTargetException: method:" + method.getName());
        } catch (IllegalArgumentException e) {
            Logger2.error(TAG, "Reflect invokeStaticMethod IllegalArgumentException: method:" + method.getName());
        }
        return result;
    }

    /**
     * 在特权模式下，使用无参构造函数创建实例
     *
     * @param clz 需要创建实例的类
     * @return 创建实例，失败时返回null
     */
    public static <T> T newInstanceOf(final Class<T> clz) {
        if (clz == null) {
            Logger2.error(TAG, "newInstance failed, clazz is null. ");
            return null;
        }
        // doPrivileged hands back whatever run returns, so a failed creation surfaces to the
        // caller as null.
        return AccessController.doPrivileged(new PrivilegedAction<T>() {
            @Override
            public T run() {
                try {
                    // InstantiationException covers abstract classes, interfaces and classes with
                    // no no-argument constructor; IllegalAccessException covers a constructor that
                    // is not accessible from here.
                    return clz.newInstance();
                } catch (InstantiationException e) {
                    Logger2.error(TAG, "Reflect newInstance failed, InstantiationException: ");
                } catch (IllegalAccessException e) {
                    Logger2.error(TAG, "Reflect newInstance failed, IllegalAccessException: ");
                }
                return null;
            }
        });
    }
}
