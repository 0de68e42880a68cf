/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get(String). It
 * returns null whenever the class or method cannot be found or the call fails, logging failures
 * under the tag "CommonUtils".
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.phoneservice.faq.base.util.FaqLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemPropertyUtils {
    public static String getSystemProperty(String key) {
        String value = null;
        Class<?> cls = null;
        Method method = null;
        try {
            cls = Class.forName("android.os.SystemProperties");
            method = cls.getDeclaredMethod("get", String.class);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            logError(e, "CommonUtils");
        }
        // method stays null after a lookup failure, so the call is skipped and null is returned.
        if (method != null) {
            try {
                // get is static, so invoke ignores the cls receiver passed here.
                value = (String) method.invoke(cls, key);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e3) {
                logError(e3, "CommonUtils");
            }
        }
        return value;
    }

    private static void logError(Exception exc, String tag) {
        // Exceptions with a null message are not logged at all.
        if (exc == null || exc.getMessage() == null) {
            return;
        }
        FaqLogger.e(tag, exc.getMessage());
    }
}
