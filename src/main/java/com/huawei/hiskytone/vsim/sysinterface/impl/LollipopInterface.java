/*
 * Adapter for API 21. It reuses KitKatInterface for the 4G slot, the vSIM support check, the sub
 * id, the phone number and the capability. Listener registration moves to the public
 * TelephonyManager service, and the device id is read through TelephonyManager.getImei(int).
 * Multi-SIM, vSIM network scan and vSIM card checks go to HuaweiTelephonyManager. Phone type and
 * network operator use the long-parameter overloads, with the same -5 and false fallbacks as
 * before.
 */
package com.huawei.hiskytone.vsim.sysinterface.impl;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Dual SIM API interface(API 21).
 */
public class LollipopInterface extends KitKatInterface {
    private final Method imeiMethod = Reflect.findMethod(telephonyManagerClass, "getImei");
    private final Method imeiSlotMethod = Reflect.findMethod(telephonyManagerClass, "getImei", int.class);
    private final Method isMultiSimEnabledMethod2 = Reflect.findMethod(huaweiTelephonyManagerClass,
            "isMultiSimEnabled");
    private final Method currentPhoneTypeLongMethod = Reflect.findMethod(msimTelephonyManagerClass,
            "getCurrentPhoneType", long.class);
    private final Method scanVsimAvailableNetworksMethod = Reflect.findMethod(huaweiTelephonyManagerClass,
            "scanVsimAvailableNetworks", int.class, int.class);
    private final Method hasIccCardForVSimMethod2 = Reflect.findMethod(huaweiTelephonyManagerClass,
            "hasIccCardForVSim", int.class);
    private final Method networkOperatorLongMethod = Reflect.findMethod(telephonyManagerClass,
            "getNetworkOperator", long.class);

    /**
     * Registers through the context's TELEPHONY_SERVICE directly instead of the MSim service used
     * on API 19.
     */
    @Override
    public void listen2(Context ctx, PhoneStateListener listener, int slotId) {
        ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).listen(listener, slotId);
    }

    @Override
    public String getDeviceId(int slotId) {
        // Logs the slot before each IMEI lookup; a null result is returned unchanged.
        Logger.buildHeader("LollipopInterface", "getImei" + slotId);
        return (String) Reflect.invokeMethod(getTelephonyManagerInstance(), imeiSlotMethod, slotId);
    }

    @Override
    public boolean isMultiSimEnabled() {
        return (boolean) Reflect.invokeMethodOrDefault(getHuaweiInstance(), false, isMultiSimEnabledMethod2);
    }

    @Override
    public int getCurrentPhoneType(int slotId) {
        Integer phoneType = (Integer) Reflect.invokeMethod(getMsimInstance(), currentPhoneTypeLongMethod,
                slotId);
        return phoneType == null ? -5 : phoneType;
    }

    @Override
    public int getVsimAvailableNetworks(int slotId, int slotId1) {
        // Calls scanVsimAvailableNetworks on HuaweiTelephonyManager with both arguments in order,
        // replacing the MSimTelephonyManager getVsimAvailableNetworks call.
        Integer vsimAvailableNetWorks = (Integer) Reflect.invokeMethod(getHuaweiInstance(),
                scanVsimAvailableNetworksMethod, slotId, slotId1);
        if (vsimAvailableNetWorks == null) {
            Logger.error("LollipopInterface", "method getVsimAvailableNetworks return error");
            return -5;
        }
        return vsimAvailableNetWorks;
    }

    @Override
    public boolean hasIccCardForVSim(int slotId) {
        return (boolean) Reflect.invokeMethodOrDefault(getHuaweiInstance(), false, hasIccCardForVSimMethod2, slotId);
    }

    @Override
    public String getNetworkOperator(int subId) {
        // The argument goes to the long overload of getNetworkOperator; a null result is passed
        // straight back to the caller.
        return (String) Reflect.invokeMethod(getTelephonyManagerInstance(), networkOperatorLongMethod, subId);
    }

}
