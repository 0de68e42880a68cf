/*
 * Shared base for the version adapters. A static block resolves, once per class load, the
 * telephony manager classes by name and obtains each singleton through its static getDefault. It
 * also resolves SystemProperties.get, SubscriptionManagerEx and BuildEx.getUDID. Subclasses look
 * up their own Method fields against these class handles and invoke them on the instances exposed
 * by the getters. Only getCallState and getUdid are implemented here; the rest of Interface is
 * left to subclasses.
 */
package com.huawei.hiskytone.vsim.sysinterface.impl;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Base interface.
 */
public abstract class BaseInterface implements ApInterface.Interface {
    protected static final Class<?> telephonyManagerClass;
    private static final Method telephonyManagerGetDefault;
    private static final Object telephonyManagerInstance;
    protected static final Class<?> msimTelephonyManagerClass;
    private static final Method msimGetDefault;
    private static final Object msimInstance;
    protected static final Class<?> huaweiTelephonyManagerClass;
    private static final Method huaweiGetDefault;
    private static final Object huaweiInstance;
    protected static final Class<?> hwTelephonyManagerClass;
    private static final Method hwGetDefault;
    private static final Object hwInstance;
    protected static final Class<?> systemPropertiesClass;
    protected static final Method systemPropertiesGet;
    protected static final Class<?> subscriptionManagerExClass;
    protected static final Class<?> buildExClass;
    private static final Method buildGetUdid;

    static {
        telephonyManagerClass = Reflect.loadClass("android.telephony.TelephonyManager");
        telephonyManagerGetDefault = Reflect.findMethod(telephonyManagerClass, "getDefault");
        // The receiver is null because getDefault is static; the instance is captured once and
        // reused by every adapter object.
        telephonyManagerInstance = Reflect.invokeMethod(null, telephonyManagerGetDefault);

        msimTelephonyManagerClass = Reflect.loadClass("android.telephony.MSimTelephonyManager");
        msimGetDefault = Reflect.findMethod(msimTelephonyManagerClass, "getDefault");
        msimInstance = Reflect.invokeMethod(null, msimGetDefault);

        huaweiTelephonyManagerClass = Reflect.loadClass("com.huawei.telephony.HuaweiTelephonyManager");
        huaweiGetDefault = Reflect.findMethod(huaweiTelephonyManagerClass, "getDefault");
        huaweiInstance = Reflect.invokeMethod(null, huaweiGetDefault);

        hwTelephonyManagerClass = Reflect.loadClass("android.telephony.HwTelephonyManager");
        hwGetDefault = Reflect.findMethod(hwTelephonyManagerClass, "getDefault");
        hwInstance = Reflect.invokeMethod(null, hwGetDefault);

        systemPropertiesClass = Reflect.loadClass("android.os.SystemProperties");
        systemPropertiesGet = Reflect.findMethod(systemPropertiesClass, "get", String.class);

        subscriptionManagerExClass = Reflect.loadClass("com.huawei.android.telephony.SubscriptionManagerEx");
        buildExClass = Reflect.loadClass("com.huawei.android.os.BuildEx");
        buildGetUdid = Reflect.findMethod(buildExClass, "getUDID");

    }

    /**
     * These getters expose the private static instances so subclasses can pass them as receivers
     * for their reflective calls.
     */
    public Object getTelephonyManagerInstance() {
        return telephonyManagerInstance;
    }

    public Object getMsimInstance() {
        return msimInstance;
    }

    public Object getHuaweiInstance() {
        return huaweiInstance;
    }

    public Object getHwInstance() {
        return hwInstance;
    }

    @Override
    public int getCallState() {
        // With no application context, the call state is reported as idle rather than queried.
        if (ContextUtils.getApplicationContext2() == null) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        // Reads the state from the public TelephonyManager system service rather than from the
        // reflected instances above; a null service also yields idle.
        TelephonyManager tm = (TelephonyManager)ContextUtils.getApplicationContext2()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        return tm.getCallState();
    }

    @Override
    public String getUdid() {
        // Both checks return an empty string when BuildEx or its getUDID method could not be
        // resolved, so no reflective call is made on a missing handle.
        if (buildExClass == null) {
            return "";
        }
        if (buildGetUdid == null) {
            return "";
        }
        // getUDID is static, hence the null receiver; the Object result goes through
        // ClassCastUtils.cast with String.class.
        return ClassCastUtils.cast(Reflect.invokeMethod(null, buildGetUdid), String.class);
    }
}
