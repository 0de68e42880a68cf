/*
 * Adapter for API 23. Through NougatInterface and QInterface it also serves the levels ApInterface
 * routes to its default branch, and it is tried first on API 22. Most calls now go to
 * HwTelephonyManager, which supplies the vSIM capability, the vSIM support check, the available
 * vSIM networks and the default 4G slot. Slot 2 is routed to the vSIM-specific HwTelephonyManager
 * calls for card presence and network operator, while other slots use TelephonyManager. Null
 * reflective results become -1 for capability and 4G slot, and -5 for networks.
 */
package com.huawei.hiskytone.vsim.sysinterface.impl;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Dual SIM API interface(API 23).
 */
public class MarshmallowInterface extends LollipopMR1Interface {
    private final Method platformCapabilityMethod = Reflect.findMethod(hwTelephonyManagerClass,
            "getVSimPlatformCapability");
    private final Method isMultiSimEnabledMethod3 = Reflect.findMethod(telephonyManagerClass,
            "isMultiSimEnabled");
    private final Method platformSupportVsimMethod2 = Reflect.findMethod(hwTelephonyManagerClass,
            "isPlatformSupportVsim");
    private final Method vsimAvailableNetworksMethod2 = Reflect.findMethod(hwTelephonyManagerClass,
            "getVsimAvailableNetworks", int.class, int.class);
    private final Method hasIccCardMethod = Reflect.findMethod(telephonyManagerClass,
            "hasIccCard", int.class);
    private final Method hasIccCardForVSimMethod3 = Reflect.findMethod(hwTelephonyManagerClass,
            "hasIccCardForVSim", int.class);
    private final Method networkOperatorForPhoneMethod2 = Reflect.findMethod(telephonyManagerClass,
            "getNetworkOperatorForPhone", int.class);
    private final Method vSimNetworkOperatorMethod = Reflect.findMethod(hwTelephonyManagerClass,
            "getVSimNetworkOperator");
    private final Method default4GSlotIdMethod2 = Reflect.findMethod(hwTelephonyManagerClass,
            "getDefault4GSlotId");

    @Override
    public int getPlatformCapability() {
        // This value decides the adapter on API 22, where ApInterface keeps this class only when
        // it is 3. A null result, turned into -1 below, therefore selects LollipopMR1Interface.
        Integer platformCapability = (Integer) Reflect.invokeMethod(getHwInstance(), platformCapabilityMethod);
        if (platformCapability == null) {
            Logger.buildHeader("MarshmallowInterface", "VSimPlatformCapability is null");
            return -1;
        }

        Logger.buildHeader("MarshmallowInterface", "VSimPlatformCapability = " + platformCapability);
        return platformCapability;
    }

    @Override
    public boolean isMultiSimEnabled() {
        // Read from TelephonyManager here, replacing the HuaweiTelephonyManager call used on API
        // 21 and 22.
        return (boolean) Reflect.invokeMethodOrDefault(getTelephonyManagerInstance(), false, isMultiSimEnabledMethod3);
    }

    @Override
    public boolean isPlatformSupportVsim() {
        // A missing method is logged as an error and reported as no vSIM support.
        if (platformSupportVsimMethod2 == null) {
            Logger.error("MarshmallowInterface", "method isPlatformSupportVsim not found");
            return false;
        }
        return (boolean) Reflect.invokeMethodOrDefault(getHwInstance(), false, platformSupportVsimMethod2);
    }

    @Override
    public int getVsimAvailableNetworks(int slotId, int slotId1) {
        Integer vsimAvailableNetWorks = (Integer) Reflect.invokeMethod(getHwInstance(),
                vsimAvailableNetworksMethod2, slotId, slotId1);
        if (vsimAvailableNetWorks == null) {
            Logger.error("MarshmallowInterface", "method getVsimAvailableNetworks return error");
            return -5;
        }

        return vsimAvailableNetWorks;
    }

    @Override
    public boolean hasIccCardForVSim(int slotId) {
        // Slot 2 asks HwTelephonyManager.hasIccCardForVSim. Any other slot, e.g. 0 or 1, asks
        // TelephonyManager.hasIccCard for that slot. Both pass false as the default.
        if (slotId == 2) {
            return (boolean) Reflect.invokeMethodOrDefault(getHwInstance(), false, hasIccCardForVSimMethod3, slotId);
        } else {
            return (boolean) Reflect.invokeMethodOrDefault(getTelephonyManagerInstance(), false,
                    hasIccCardMethod, slotId);
        }
    }

    @Override
    public String getNetworkOperator(int subId) {
        Logger.buildHeader("MarshmallowInterface", "getNetworkOperator subId = " + subId);
        // For slot 2 the argument is not passed on, because getVSimNetworkOperator takes none. Any
        // other value goes to getNetworkOperatorForPhone as the phone index.
        if (subId == 2) {
            return (String) Reflect.invokeMethod(getHwInstance(), vSimNetworkOperatorMethod);
        } else {
            return (String) Reflect.invokeMethod(getTelephonyManagerInstance(),
                    networkOperatorForPhoneMethod2, subId);
        }
    }

    @Override
    public int getDefault4GSlotId() {
        // Read from HwTelephonyManager instead of HuaweiTelephonyManager; a null result again
        // returns -1.
        Integer default4gSlotId = (Integer) Reflect.invokeMethod(getHwInstance(), default4GSlotIdMethod2);
        if (default4gSlotId == null) {
            Logger.error("MarshmallowInterface", "getDefault4GSlotId is null");
            return -1;
        }
        return default4gSlotId;
    }

}
