/*
 * Adapter for API 19. Each telephony operation is a reflective call against MSimTelephonyManager,
 * except that TelephonyManager answers the vSIM support check and HuaweiTelephonyManager answers
 * the default 4G slot. Method handles are looked up in field initialisers once per adapter object
 * and reused on every call. Null results become sentinels: -5 for phone type and available
 * networks, and -1 for the 4G slot. Slot and subscription ids are the same number here, there is
 * no phone-number lookup, and the capability is fixed at 2. LollipopInterface and its subclasses
 * override most of these methods but inherit the rest.
 */
package com.huawei.hiskytone.vsim.sysinterface.impl;

import android.content.Context;
import android.telephony.PhoneStateListener;

import com.huawei.hiskytone.vsim.sysinterface.ContextWrapper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Dual SIM API interface(API 19).
 */
public class KitKatInterface extends BaseInterface {
    private final Method listenMethod = Reflect.findMethod(msimTelephonyManagerClass, "listen",
            PhoneStateListener.class, int.class);
    private final Method deviceIdMethod = Reflect.findMethod(telephonyManagerClass, "getDeviceId");
    private final Method deviceIdSlotMethod = Reflect.findMethod(msimTelephonyManagerClass, "getDeviceId", int.class);
    private final Method isMultiSimEnabledMethod = Reflect.findMethod(msimTelephonyManagerClass,
            "isMultiSimEnabled");
    private final Method currentPhoneTypeMethod = Reflect.findMethod(msimTelephonyManagerClass,
            "getCurrentPhoneType", int.class);
    private final Method platformSupportVsimMethod = Reflect.findMethod(telephonyManagerClass,
            "isPlatformSupportVsim");
    private final Method vsimAvailableNetworksMethod = Reflect.findMethod(msimTelephonyManagerClass,
            "getVsimAvailableNetworks", int.class, int.class);
    private final Method hasIccCardForVSimMethod = Reflect.findMethod(msimTelephonyManagerClass,
            "hasIccCardForVSim", int.class);
    private final Method networkOperatorMethod = Reflect.findMethod(msimTelephonyManagerClass,
            "getNetworkOperator", int.class);
    private final Method default4GSlotIdMethod = Reflect.findMethod(huaweiTelephonyManagerClass,
            "getDefault4GSlotId");

    @Override
    public void listen2(Context ctx, PhoneStateListener listener, int slotId) {
        // The multi-SIM service is fetched from the caller's context under the name ContextWrapper
        // reads from ContextEx. When that service is unavailable, only an error is logged and the
        // listener is not registered.
        Object msimObj = ctx.getSystemService(ContextWrapper.msimTelephonyService);
        if (msimObj == null) {
            Logger.error("KitKatInterface", "Failed to get MSimTelephonyManager service object ");
            return;
        }
        // The slot index is passed as the second argument of MSimTelephonyManager.listen.
        Reflect.invokeMethod(msimObj, listenMethod, listener, slotId);
    }

    @Override
    public String getDeviceId(int slotId) {
        return (String) Reflect.invokeMethod(getMsimInstance(), deviceIdSlotMethod, slotId);
    }

    @Override
    public boolean isMultiSimEnabled() {
        // false is passed as the default value to invokeMethodOrDefault, and the cast to boolean
        // unboxes its result.
        return (boolean) Reflect.invokeMethodOrDefault(getMsimInstance(), false, isMultiSimEnabledMethod);
    }

    @Override
    public int getCurrentPhoneType(int slotId) {
        Integer phoneType = (Integer) Reflect.invokeMethod(getMsimInstance(), currentPhoneTypeMethod, slotId);
        // A null reflective result becomes -5; otherwise the platform's phone type is returned
        // unchanged.
        return phoneType == null ? -5 : phoneType;
    }

    @Override
    public boolean isPlatformSupportVsim() {
        // Checked explicitly, so a firmware without this method logs the fact and answers false.
        if (platformSupportVsimMethod == null) {
            Logger.buildHeader("KitKatInterface", "method isPlatformSupportVsim not found");
            return false;
        }
        return (boolean) Reflect.invokeMethodOrDefault(getTelephonyManagerInstance(), false,
                platformSupportVsimMethod);
    }

    @Override
    public int getVsimAvailableNetworks(int slotId, int slotId1) {
        Integer vsimAvailableNetWorks = (Integer) Reflect.invokeMethod(getMsimInstance(),
                vsimAvailableNetworksMethod, slotId, slotId1);
        if (vsimAvailableNetWorks == null) {
            Logger.error("KitKatInterface", "method getVsimAvailableNetworks return error");
            // A null result returns -5, the same sentinel getCurrentPhoneType uses.
            return -5;
        }
        return vsimAvailableNetWorks;
    }

    @Override
    public boolean hasIccCardForVSim(int slotId) {
        return (boolean) Reflect.invokeMethodOrDefault(getMsimInstance(), false, hasIccCardForVSimMethod, slotId);
    }

    @Override
    public String getNetworkOperator(int subId) {
        return (String) Reflect.invokeMethod(getMsimInstance(), networkOperatorMethod, subId);
    }

    @Override
    public int getDefault4GSlotId() {
        Integer default4gSlotId = (Integer) Reflect.invokeMethod(getHuaweiInstance(), default4GSlotIdMethod);
        if (default4gSlotId == null) {
            Logger.error("KitKatInterface", "getDefault4GSlotId is null");
            // Returns -1 when the reflective call yields null.
            return -1;
        }
        return default4gSlotId;
    }

    @Override
    public String getSimNumber2(int subId) {
        // This API level has no phone-number lookup; LollipopMR1Interface supplies one.
        return null;
    }

    @Override
    public int getSubId(int slotId) {
        // Slot index and subscription id are treated as equal, so VSimPhoneStateListener writes
        // the slot number itself into the listener field.
        return slotId;
    }

    @Override
    public int getPlatformCapability() {
        // Fixed at 2 without asking the platform. LollipopInterface and LollipopMR1Interface
        // inherit this value. On API 22, ApInterface reads the real value from
        // MarshmallowInterface instead.
        return 2;
    }
}
