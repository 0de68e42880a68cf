/*
 * Reads the MSIM telephony service name once at class load, in three dependent steps: it loads
 * ContextEx by name, finds its MSIM_TELEPHONY_SERVICE field, then reads the field's static value.
 */
package com.huawei.hiskytone.vsim;

import java.lang.reflect.Field;

import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

/**
 * Constant fields of the MSIM telephony service, read by reflection.
 */
public abstract class MsimTelephonyConstants {
    private static final String CONTEXT_EX_CLASS_NAME = "com.huawei.android.content.ContextEx";

    private static final Class<?> CONTEXT_EX_CLASS = ReflectUtils.loadClass(CONTEXT_EX_CLASS_NAME);

    /**
     * The field is static, so the value below is read with a null instance.
     */
    private static final Field MSIM_SERVICE_FIELD = ReflectUtils.findField
            (CONTEXT_EX_CLASS, "MSIM_TELEPHONY_SERVICE");

    /**
     * MSIM's service name
     */
    public static final String MSIM_TELEPHONY_SERVICE = (String) ReflectUtils.getFieldValue(null,
            MSIM_SERVICE_FIELD);

}
