/*
 * Reaches hidden telephony APIs through reflection. The constructor resolves most Method objects
 * once and caches them in final fields; each override then invokes one of them through
 * ReflectUtils on the telephony manager, the telephony object or the phone object. Failed or
 * missing calls are turned into fixed results: -5 for integer queries, false for boolean ones and
 * null for strings. getImei differs by retrying with a sleep, and getVSimSubId looks its method up
 * on every call.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.huawei.hiskytone.ap.ApClasses;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

/**
 * for lollipop release
 *
 */
public class LollipopTelephonyInterface extends KitKatTelephonyInterface {
    public static final String TAG = "LollipopInterface";
    private final Method getImeiMethod;
    private final Method getImeiWithSubIdMethod;
    private final Method isMultiSimEnabledMethod;
    private final Method getCurrentPhoneTypeMethod;
    private final Method scanVsimAvailableNetworksMethod;
    private final Method hasIccCardForVSimMethod;
    private final Method getNetworkOperatorMethod;

    /**
     * getCurrentPhoneType and getNetworkOperator are looked up with a long parameter; the int
     * subId passed later is widened by reflection.
     */
    public LollipopTelephonyInterface() {
        getImeiMethod = ReflectUtils.findMethod(ApClasses.telephonyManagerClass, "getImei");
        getImeiWithSubIdMethod = ReflectUtils.findMethod(ApClasses.telephonyManagerClass, "getImei", int.class);
        isMultiSimEnabledMethod = ReflectUtils.findMethod(ApClasses.telephonyClass, "isMultiSimEnabled");
        getCurrentPhoneTypeMethod = ReflectUtils.findMethod(ApClasses.phoneClass, "getCurrentPhoneType", long.class);
        scanVsimAvailableNetworksMethod = ReflectUtils.findMethod(ApClasses.telephonyClass, "scanVsimAvailableNetworks", int.class, int.class);
        hasIccCardForVSimMethod = ReflectUtils.findMethod(ApClasses.telephonyClass, "hasIccCardForVSim", int.class);
        getNetworkOperatorMethod = ReflectUtils.findMethod(ApClasses.telephonyManagerClass, "getNetworkOperator", long.class);
    }

    /**
     * 最多尝试 20次 获得ImeI
     *
     * @return ImeI
     */
    @Override
    public String getImei() {
        // Blocks the calling thread for up to 20 attempts with a 1000 ms sleep after each failure,
        // about 20 seconds in all; an interrupt is only logged and the loop goes on. After 20
        // failures it returns null.
        String imei = null;
        for (int i = 0; i < 20; i++) {
            imei = (String) ReflectUtils.invokeMethod(ApClasses.getTelephonyManager(), getImeiMethod);
            if (imei != null) {
                return imei;
            }

            Logger2.error(TAG, "failed to get device id, wait&retry");
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                Logger2.error(TAG, "InterruptedException");
            }
        }
        return imei;
    }

    @Override
    public int getVSimSubId() {
        // Resolved on each call instead of in the constructor.
        Method getVSimSubId = ReflectUtils.findMethod(ApClasses.telephonyClass, "getVSimSubId");
        Integer ret = (Integer) ReflectUtils.invokeMethod(getTelephony(), getVSimSubId);
        if (ret != null) {
            return ret;
        }
        Logger2.error(TAG, "AP interface return error!");
        // -5 is the error value used by this class for integer queries.
        return -5;
    }

    @Override
    public boolean hasIccCardForVSim(int subId) {
        // invokeMethodOrDefault supplies false when the call yields no result, so the unboxing
        // cast gets a value.
        return (boolean) ReflectUtils.invokeMethodOrDefault(getTelephony(), false, hasIccCardForVSimMethod, subId);
    }

    @Override
    public boolean isMultiSimEnabled() {
        return (boolean) ReflectUtils.invokeMethodOrDefault(getTelephony(), false, isMultiSimEnabledMethod);
    }

    @Override
    public String getNetworkOperator(int subId) {
        // May return null when the reflective call fails.
        return (String) ReflectUtils.invokeMethod(ApClasses.getTelephonyManager(), getNetworkOperatorMethod, subId);
    }

    @Override
    public String getImeiBySubId(int subId) {
        Logger2.debug(TAG, "getImei subId" + subId);
        // Same reflective call as getImeiWithSubId; the two differ only in their debug log text.
        return (String) ReflectUtils.invokeMethod(ApClasses.getTelephonyManager(), getImeiWithSubIdMethod, subId);
    }

    @Override
    public int getCurrentPhoneType(int subId) {
        // A null result, such as when the call fails, is mapped to -5.
        Integer phoneType = (Integer) ReflectUtils.invokeMethod(getPhone(), getCurrentPhoneTypeMethod, subId);
        if (phoneType == null) {
            return -5;
        }
        return phoneType;
    }

    @Override
    public void listen(Context mContext, PhoneStateListener listener, int events) {
        try {
            TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(listener, events);
        } catch (IllegalStateException e) {
            Logger2.error(TAG, "listen IllegalStateException.");
        }
    }

    @Override
    public int scanVsimAvailableNetworks(int subId, int timeout) {
        // A null result from the reflective scan is reported as -5.
        Integer ret = (Integer) ReflectUtils.invokeMethod(getTelephony(), scanVsimAvailableNetworksMethod, subId, timeout);
        if (ret == null) {
            Logger2.error(TAG, "method getVsimAvailableNetworks return error");
            return -5;
        }
        return ret;
    }

    /**
     * 根据 subId 获取 Imei
     *
     * @param subId subId
     * @return Imei
     */
    @Override
    public String getImeiWithSubId(int subId) {
        Logger2.debug(TAG, "getImei" + subId);
        return (String) ReflectUtils.invokeMethod(ApClasses.getTelephonyManager(), getImeiWithSubIdMethod, subId);
    }
}
