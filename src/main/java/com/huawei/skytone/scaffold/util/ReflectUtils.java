package com.huawei.skytone.scaffold.util;

import com.huawei.skytone.scaffold.logger.Logger;
import com.huawei.skytone.scaffold.logger.LoggerFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.AccessController;
import java.security.PrivilegedAction;

public final class ReflectUtils {

    private final static Logger logger = LoggerFactory.getLogger();

    public static void makeAccessible(final Field field) {
        // Only non-public fields, fields of non-public classes or final fields are opened, and
        // only if not already accessible.
        if ((!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers()) || Modifier
                .isFinal(field.getModifiers()))
                && !field.isAccessible()) {
            // Runs under the caller's own privileges so a security manager checks this code's
            // permission.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    field.setAccessible(true);
                    return null;
                }
            });
        }
    }

}
