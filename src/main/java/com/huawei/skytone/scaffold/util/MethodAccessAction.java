package com.huawei.skytone.scaffold.util;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

/**
 * Makes the given method accessible inside a privileged block.
 */
final class MethodAccessAction implements PrivilegedAction<Object> {
    /**
     * Must be set before run is called, or run throws NullPointerException.
     */
    Method method;

    @Override
    public Object run() {
        method.setAccessible(true);
        return null;
    }
}
