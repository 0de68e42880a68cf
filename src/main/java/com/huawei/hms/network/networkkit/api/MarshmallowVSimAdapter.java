/*
 * Reaches vSIM and telephony platform calls through reflection. The constructor looks up each
 * Method once on the classes ApReflection exposes, and the query methods later invoke them on the
 * manager instances from getVSimManager() or ApReflection.getTelephonyManager(). A null reflective
 * result maps to a fixed code, -1 or -5, while boolean queries pass false as the fallback to
 * invokeMethodOrDefault. Slot or subscription 2 goes to the vSIM manager and any other value to
 * the telephony manager.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.ap.ApReflection;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

public class MarshmallowVSimAdapter extends BaseVSimAdapter {
    public static final String LOG_TAG = "MarshmallowInterface";
    /**
     * Each handle is resolved once in the constructor, and isPlatformSupportVsim is the only query
     * that checks its handle for null before use.
     */
    private final Method getDefault4GSlotIdMethod;
    private final Method getNetworkOperatorForPhoneMethod;
    private final Method getVSimNetworkOperatorMethod;
    private final Method getVsimAvailableNetworksMethod;
    private final Method hasIccCardForVSimMethod;
    private final Method hasIccCardMethod;
    private final Method isMultiSimEnabledMethod;
    private final Method isPlatformSupportVsimMethod;
    private final Method vSimPlatformCapabilityMethod;

    public MarshmallowVSimAdapter() {
        // cls is the vSIM manager class and cls2 the telephony manager class; each lookup names
        // the exact argument types of the platform signature.
        Class cls = ApReflection.vsimManagerClass;
        this.vSimPlatformCapabilityMethod = ReflectUtils.findMethod(cls, "getVSimPlatformCapability");
        Class cls2 = ApReflection.telephonyManagerClass;
        this.isMultiSimEnabledMethod = ReflectUtils.findMethod(cls2, "isMultiSimEnabled");
        this.isPlatformSupportVsimMethod = ReflectUtils.findMethod(cls, "isPlatformSupportVsim");
        // Integer.TYPE is the primitive int class, so this looks up getVsimAvailableNetworks(int,
        // int), not an overload taking boxed Integer.
        this.getVsimAvailableNetworksMethod = ReflectUtils.findMethod(cls, "getVsimAvailableNetworks", Integer.TYPE, Integer.TYPE);
        this.hasIccCardMethod = ReflectUtils.findMethod(cls2, "hasIccCard", Integer.TYPE);
        this.hasIccCardForVSimMethod = ReflectUtils.findMethod(cls, "hasIccCardForVSim", Integer.TYPE);
        this.getNetworkOperatorForPhoneMethod = ReflectUtils.findMethod(cls2, "getNetworkOperatorForPhone", Integer.TYPE);
        this.getVSimNetworkOperatorMethod = ReflectUtils.findMethod(cls, "getVSimNetworkOperator");
        this.getDefault4GSlotIdMethod = ReflectUtils.findMethod(cls, "getDefault4GSlotId");
    }

    @Override
    public int getPlatformCapability() {
        Integer num = (Integer) ReflectUtils.invokeMethod(getVSimManager(), this.vSimPlatformCapabilityMethod, new Object[0]);
        // A null result maps to -1; a platform value such as 3 is returned unchanged as 3.
        if (num == null) {
            Logger2.debug("MarshmallowInterface", "VSimPlatformCapability is null");
            return -1;
        }
        Logger2.debug("MarshmallowInterface", "VSimPlatformCapability = " + num);
        return num.intValue();
    }

    @Override
    public boolean isPlatformSupportVsim() {
        Method method = this.isPlatformSupportVsimMethod;
        // This is the only query that handles a missing method itself, logging an error and
        // returning false before any invoke.
        if (method == null) {
            Logger2.error("MarshmallowInterface", "method isPlatformSupportVsim not found");
            return false;
        }
        // false is the fallback handed to invokeMethodOrDefault, and the Boolean is unboxed
        // straight to boolean.
        return ((Boolean) ReflectUtils.invokeMethodOrDefault(getVSimManager(), false, method, new Object[0])).booleanValue();
    }

    @Override
    public int getSubId() {
        // Unlike the other queries, this lookup runs on every call instead of using a handle
        // cached in a field.
        Method method = ReflectUtils.findMethod(ApReflection.vsimManagerClass, "getVSimSubId");
        Integer num = (Integer) ReflectUtils.invokeMethod(getVSimManager(), method);
        if (num != null) {
            return num.intValue();
        }
        Logger2.error("MarshmallowInterface", "AP interface return error!");
        // -5 marks a null result here and in getVsimAvailableNetworks, while getPlatformCapability
        // and getDefaultSlotId use -1.
        return -5;
    }

    @Override
    public int getDefaultSlotId() {
        Integer num = (Integer) ReflectUtils.invokeMethod(getVSimManager(), this.getDefault4GSlotIdMethod);
        if (num == null) {
            Logger2.error("MarshmallowInterface", "getDefault4GSlotId is null");
            return -1;
        }
        return num.intValue();
    }

    @Override
    public boolean hasIccCard(int i) {
        // slot 2 is served by the VSim manager, other slots by the telephony manager
        if (i == 2) {
            // The value 2 itself is passed on as the argument to hasIccCardForVSim.
            return ((Boolean) ReflectUtils.invokeMethodOrDefault(getVSimManager(), false, this.hasIccCardForVSimMethod, Integer.valueOf(i))).booleanValue();
        }
        return ((Boolean) ReflectUtils.invokeMethodOrDefault(ApReflection.getTelephonyManager(), false, this.hasIccCardMethod, Integer.valueOf(i))).booleanValue();
    }

    @Override
    public boolean isMultiSimEnabled() {
        return ((Boolean) ReflectUtils.invokeMethodOrDefault(ApReflection.getTelephonyManager(), false, this.isMultiSimEnabledMethod, new Object[0])).booleanValue();
    }

    @Override
    public String getNetworkOperator(int i) {
        // The value is logged as a subId, and 2 selects the vSIM path just as in hasIccCard.
        Logger2.debug("MarshmallowInterface", "getNetworkOperator subId = " + i);
        if (i == 2) {
            // getVSimNetworkOperator takes no argument, so the 2 is not passed on; for 0 the call
            // becomes getNetworkOperatorForPhone(0) on the telephony manager. A null result is
            // returned as is, with no fallback code.
            return (String) ReflectUtils.invokeMethod(getVSimManager(), this.getVSimNetworkOperatorMethod, new Object[0]);
        }
        return (String) ReflectUtils.invokeMethod(ApReflection.getTelephonyManager(), this.getNetworkOperatorForPhoneMethod, Integer.valueOf(i));
    }

    @Override
    public int getVsimAvailableNetworks(int i, int i2) {
        // Both ints are boxed and passed in order; for example (0, 1) calls
        // getVsimAvailableNetworks(0, 1), and a null result becomes -5.
        Integer num = (Integer) ReflectUtils.invokeMethod(getVSimManager(), this.getVsimAvailableNetworksMethod, Integer.valueOf(i), Integer.valueOf(i2));
        if (num == null) {
            Logger2.error("MarshmallowInterface", "method getVsimAvailableNetworks return error");
            return -5;
        }
        return num.intValue();
    }
}
