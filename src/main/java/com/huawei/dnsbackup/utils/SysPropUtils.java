/*
 * Reads Android system properties by reflection on the hidden android.os.SystemProperties class,
 * looking up its get and getBoolean methods by name and invoking them statically. A missing class,
 * a missing method or an exception inside the call is logged by its message. The caller's default
 * is then returned, so these problems reach the caller only as the default value.
 */
package com.huawei.dnsbackup.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SysPropUtils {

    public static String getSystemProperty(final String key, final String defValue) {
        Class<?> mClass = null;
        Method mMethod = null;
        String value = defValue;

        try {
            mClass = Class.forName("android.os.SystemProperties");
            mMethod = mClass.getDeclaredMethod("get", String.class,
                    String.class);
        } catch (ClassNotFoundException e) {
            logException(e, TAG);
        } catch (NoSuchMethodException e) {
            logException(e, TAG);
        }

        try {
            if (mMethod != null) {
                // invoke ignores its first argument for a static method, so passing the class has
                // no effect there.
                value = (String) mMethod.invoke(mClass, key, defValue);
            }
        } catch (IllegalAccessException e) {
            logException(e, TAG);
        } catch (IllegalArgumentException e) {
            logException(e, TAG);
        } catch (InvocationTargetException e) {
            logException(e, TAG);
        }

        return value;
    }

    public static boolean getBooleanProperty(final String key, final boolean defValue) {
        Boolean value = defValue;
        Class<?> mClass = null;
        Method mMethod = null;

        try {
            mClass = Class.forName("android.os.SystemProperties");
            mMethod = mClass.getDeclaredMethod("getBoolean", String.class, boolean.class);
        } catch (ClassNotFoundException e) {
            logException(e, TAG);
        } catch (NoSuchMethodException e) {
            logException(e, TAG);
        }

        try {
            if (mMethod != null) {
                // The Boolean keeps defValue unless the call succeeds, and is unboxed on return.
                value = (Boolean) mMethod.invoke(mClass, key, defValue);
            }
        } catch (IllegalAccessException e) {
            logException(e, TAG);
        } catch (IllegalArgumentException e) {
            logException(e, TAG);
        } catch (InvocationTargetException e) {
            logException(e, TAG);
        }

        return value;
    }

    private static void logException(final Exception e, final String tag) {
        // An exception without a message is dropped without logging.
        if (e != null && e.getMessage() != null) {
            LogUtil.logError(tag, e.getMessage());
        }
    }

    private static final String TAG = "SysPropUtils";

}
