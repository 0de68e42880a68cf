/*
 * Reflection helpers that look up a Method by name and parameter types and call it, turning every
 * lookup or call failure into a printed stack trace and a null result. The find methods either
 * walk an object's class chain or resolve a class by name, with or without a chosen loader. Each
 * invoke method pairs one of them with setAccessible and Method.invoke. A null return therefore
 * covers a missing method, a failed call, a void method and a method that returned null alike.
 */
package com.huawei.hisurf.webview.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.huawei.hisurf.webview.annotation.Api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@Api
public class ReflectionUtils {

    /**
     * Walks from the object's runtime class up to, but not including, Object and returns the first
     * class's declaration of the method, whatever its access. Each class that lacks it prints one
     * stack trace: a method declared two levels up prints two traces before it is found, and a
     * method declared only on Object yields null.
     */
    public static Method findDeclaredMethod(final Object pObj, final String pMethodName, final Class... pParameterTypes) {
        Class<?> clazz = pObj.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getDeclaredMethod(pMethodName, pParameterTypes);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    /**
     * One-argument Class.forName loads through this utility class's own loader and initializes the
     * class. Any failure, including an unknown class name, yields null.
     */
    public static Method findDeclaredMethodByName(final String pClass, final String pMethodName, final Class... pParameterTypes) {
        Method m = null;
        try {
            Class<?> clazz = Class.forName(pClass);
            m = clazz.getDeclaredMethod(pMethodName, pParameterTypes);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return m;
    }

    /**
     * Works like findDeclaredMethodByName, but the caller chooses the loader and whether static
     * initializers run, which lets classes that are visible only to another loader be reached.
     */
    public static Method findDeclaredMethodInLoader(final String pClassName, final boolean pInitialize, final ClassLoader pLoader,
            final String pMethodName, final Class... pParameterTypes) {
        Method m = null;
        try {
            Class<?> clazz = Class.forName(pClassName, pInitialize, pLoader);
            m = clazz.getDeclaredMethod(pMethodName, pParameterTypes);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return m;
    }

    /**
     * getMethod also finds public members inherited from superclasses and interfaces, so a match
     * anywhere up the chain, including on Object, is returned on the first try. Each failed try
     * prints a stack trace and moves one class up.
     */
    public static Method findPublicMethod(final Object pObj, final String pMethodName, final Class... pParameterTypes) {
        Class<?> clazz = pObj.getClass();
        while (clazz != Object.class) {
            try {
                return clazz.getMethod(pMethodName, pParameterTypes);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                clazz = clazz.getSuperclass();
            }
        }
        return null;
    }

    public static Object invokeDeclaredMethod(final Object pObj, final String pMethodName, final Class<?>[] pParameterTypes,
            final Object[] pParameters) {
        // setAccessible(true) is what lets a private or protected method found anywhere in the
        // class chain be called. pParameters must match pParameterTypes in count and type, or the
        // IllegalArgumentException path returns null.
        Method method = findDeclaredMethod(pObj, pMethodName, pParameterTypes);
        Object result = null;
        if (method != null) {
            try {
                method.setAccessible(true);
                result = method.invoke(pObj, pParameters);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                // An exception thrown by the called method itself arrives wrapped here and is only
                // printed, never rethrown.
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    public static Object invokePublicMethod(final Object pObj, final String pMethodName, final Class<?>[] pParameterTypes,
            final Object[] pParameters) {
        Method method = findPublicMethod(pObj, pMethodName, pParameterTypes);
        Object result = null;
        if (method != null) {
            try {
                method.setAccessible(true);
                result = method.invoke(pObj, pParameters);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * Looks up a public method with an empty parameter list, so an overload that takes arguments
     * is never chosen.
     */
    public static Object invokeNoArgMethod(final Object pObj, final String pMethodName) {
        Method method = findPublicMethod(pObj, pMethodName);
        Object result = null;
        if (method != null) {
            try {
                method.setAccessible(true);
                result = method.invoke(pObj);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * The method must be static because it is invoked with a null receiver; the name lookup has
     * already initialized the class before the call.
     */
    public static Object invokeStaticMethod(final String pClass, final String pMethodName, final Class<?>[] pParameterTypes,
            final Object[] pParameters) {
        Method method = findDeclaredMethodByName(pClass, pMethodName, pParameterTypes);
        Object result = null;
        if (method != null) {
            try {
                method.setAccessible(true);
                result = method.invoke(null, pParameters);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }

    /**
     * With pInitialize false, the class is still initialized when Method.invoke makes the first
     * static call on it.
     */
    public static Object invokeStaticMethodInLoader(final String pClassName, final boolean pInitialize, final ClassLoader pLoader,
            final String pMethodName, final Class<?>[] pParameterTypes, final Object[] pParameters) {
        Method method = findDeclaredMethodInLoader(pClassName, pInitialize, pLoader, pMethodName, pParameterTypes);
        Object result = null;
        if (method != null) {
            try {
                method.setAccessible(true);
                result = method.invoke(null, pParameters);
            } catch (IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (InvocationTargetException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        return result;
    }
}
