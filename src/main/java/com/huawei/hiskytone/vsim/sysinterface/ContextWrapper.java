/*
 * Reads the string constant MSIM_TELEPHONY_SERVICE from ContextEx once, when the class loads, by
 * reflection. KitKatInterface passes that name to getSystemService to reach the multi-SIM
 * telephony service.
 */
package com.huawei.hiskytone.vsim.sysinterface;

import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Field;

/**
 * ContextEx.
 */
public abstract class ContextWrapper {
    private static final Class<?> contextExClass = Reflect.loadClass("com.huawei.android.content.ContextEx");
    private static final Field msimTelephonyServiceField = Reflect.findField(contextExClass, "MSIM_TELEPHONY_SERVICE");
    public static final String msimTelephonyService = (String) Reflect.getFieldValue(null, msimTelephonyServiceField);
}
