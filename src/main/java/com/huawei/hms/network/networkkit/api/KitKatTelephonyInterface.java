/*
 * Answers telephony queries by calling multi-SIM, telephony and slot-manager methods through
 * reflection. The constructor resolves most Method handles once into final fields, and each query
 * invokes one of them on a manager object supplied by the base class. A null reflective result
 * becomes -5 for most int queries and -1 for the default 4G slot; boolean queries pass false as
 * the default, and string queries return the result as is. A few queries give fixed answers
 * without touching the platform, and getDeviceId can block the caller for up to about twenty
 * seconds while it retries.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.telephony.PhoneStateListener;

import com.huawei.hiskytone.ap.BaseTelephonyInterface;
import com.huawei.hiskytone.ap.TelephonyConstants;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

/**
 * Obtains telephony information on KitKat through reflection.
 *
 */
public class KitKatTelephonyInterface extends BaseTelephonyInterface {
    public static final String TAG = "KitKatInterface";
    private static final String ROOT_CHECK_KEY = "huawei.check_root.hotapermit";
    private static final String SAFE = "safe";

    private final Method listenMethod;
    private final Method deviceIdMethod;
    private final Method deviceIdSlotMethod;
    private final Method isMultiSimEnabledMethod;
    private final Method phoneTypeMethod;
    private final Method isPlatformSupportVsimMethod;
    private final Method vsimAvailableNetworksMethod;
    private final Method hasIccCardMethod;
    private final Method networkOperatorMethod;
    private final Method default4GSlotIdMethod;

    /**
     * Lookups run once per instance; only isPlatformSupportVsim checks its handle for null before
     * using it.
     */
    public KitKatTelephonyInterface() {
        listenMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "listen", PhoneStateListener.class,
            int.class);
        deviceIdMethod = ReflectUtils.findMethod(TELEPHONY_MANAGER_CLASS, "getDeviceId");
        deviceIdSlotMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "getDeviceId", int.class);
        isMultiSimEnabledMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "isMultiSimEnabled");
        phoneTypeMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "getCurrentPhoneType", int.class);
        isPlatformSupportVsimMethod = ReflectUtils.findMethod(TELEPHONY_MANAGER_CLASS, "isPlatformSupportVsim");
        vsimAvailableNetworksMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS,
            "getVsimAvailableNetworks", int.class, int.class);
        hasIccCardMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "hasIccCardForVSim", int.class);
        networkOperatorMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "getNetworkOperator",
            int.class);

        default4GSlotIdMethod = ReflectUtils.findMethod(SLOT_MANAGER_CLASS, "getDefault4GSlotId");
    }

    @Override
    public void listen(Context context, PhoneStateListener listen, int events) {
        // Registers the listener on the multi-SIM service from the context; when that service is
        // absent it only logs, so the listener is not registered and the caller is not told.
        Object service = context.getSystemService(TelephonyConstants.MSIM_TELEPHONY_SERVICE);
        if (service != null) {
            ReflectUtils.invokeMethod(service, listenMethod, listen, events);
        } else {
            Logger2.error(TAG, "Failed to get MSimTelephonyManager service object ");
        }
    }

    @Override
    public String getDeviceId() {
        String deviceId = null;
        // Slot 0 is always queried when multi-SIM is enabled.
        Integer slotId = 0;
        // Up to 20 attempts, one second apart.
        for (int retryDeviceId = 0; retryDeviceId < 20; retryDeviceId++) {
            if (isMultiSimEnabled()) {
                deviceId = (String) ReflectUtils.invokeMethod(getMultiSimManager(), deviceIdSlotMethod, slotId);
            } else {
                deviceId = (String) ReflectUtils.invokeMethod(getTelephonyManager(), deviceIdMethod);
            }

            if (deviceId != null) {
                break;
            } else {
                Logger2.error(TAG, "failed to get device id, wait&retry");
                // An interrupt during the wait is logged and the loop keeps retrying; a device id
                // still null after the last attempt is returned as null.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    Logger2.error(TAG, "InterruptedException");
                }
            }
        }
        return deviceId;
    }

    @Override
    public String getGsmDeviceId(int slotId) {
        // Returns null when the slot's phone type is 2 or the -5 failure value from
        // getCurrentPhoneType; that method may run twice, one reflective call for each comparison.
        if (getCurrentPhoneType(slotId) == 2 || getCurrentPhoneType(slotId) == -5) {
            return null;
        }
        return (String) ReflectUtils.invokeMethod(getMultiSimManager(), deviceIdSlotMethod, slotId);
    }

    @Override
    public String getDeviceIdBySlot(int slotId) {
        // Unlike getGsmDeviceId, queries the slot with no phone-type check.
        return (String) ReflectUtils.invokeMethod(getMultiSimManager(), deviceIdSlotMethod, slotId);
    }

    @Override
    public boolean isRooted() {
        // Reads the system property through reflection; a missing value counts as rooted, and only
        // the value safe, ignoring case and surrounding spaces, counts as not rooted. For example
        // " SAFE " gives false, while unsafe gives true.
        String rootCheck = (String) ReflectUtils.invokeMethod(SYSTEM_PROPERTIES,
            GET_SYSTEM_PROPERTY, ROOT_CHECK_KEY);
        if (rootCheck == null) {
            return true;
        }
        return !SAFE.equalsIgnoreCase(rootCheck.trim());
    }

    @Override
    public int getVsimAvailableNetworks(int lastSlotId, int backSlotId) {
        // A null result from the reflective call becomes -5 after an error log.
        Integer vsimAvailableNetworks = (Integer) ReflectUtils.invokeMethod(getMultiSimManager(),
            vsimAvailableNetworksMethod, lastSlotId, backSlotId);
        if (vsimAvailableNetworks == null) {
            Logger2.error(TAG, "method getVsimAvailableNetworks return error");
            return -5;
        }
        return vsimAvailableNetworks;
    }

    @Override
    public int getVSimSubId() {
        // This handle is looked up on every call rather than in the constructor, so each call
        // repeats the reflective lookup.
        Method getVSimSubIdMethod = ReflectUtils.findMethod(MSIM_TELEPHONY_MANAGER_CLASS, "getVSimSubId");
        Integer subId = (Integer) ReflectUtils.invokeMethod(getMultiSimManager(), getVSimSubIdMethod);
        if (subId != null) {
            return subId;
        }
        Logger2.error(TAG, "AP interface return error!");
        return -5;
    }

    @Override
    public int getInterfaceVersion() {
        return 2;
    }

    @Override
    public String getNetworkOperator(int subId) {
        return (String) ReflectUtils.invokeMethod(getMultiSimManager(), networkOperatorMethod, subId);
    }

    @Override
    public int getDefault4GSlotId() {
        // Falls back to -1 rather than -5 when the slot manager returns null.
        Integer slotId = (Integer) ReflectUtils.invokeMethod(getSlotManager(), default4GSlotIdMethod);
        if (slotId == null) {
            Logger2.error(TAG, "getDefault4GSlotId is null");
            return -1;
        }
        return slotId;
    }

    @Override
    public int getSlotId(int subId) {
        // Treats the subscription id as the slot id with no lookup, so 1 maps to 1.
        return subId;
    }

    @Override
    public boolean isMultiSimEnabled() {
        // Boolean.FALSE is the default passed for the reflective call, making false the fallback
        // answer.
        return (Boolean) ReflectUtils.invokeMethodOrDefault(getMultiSimManager(), Boolean.FALSE,
            isMultiSimEnabledMethod);
    }

    @Override
    public int getCurrentPhoneType(int slotId) {
        Integer phoneType = (Integer) ReflectUtils.invokeMethod(getMultiSimManager(), phoneTypeMethod, slotId);
        if (phoneType == null) {
            return -5;
        }
        return phoneType;
    }

    @Override
    public boolean isPlatformSupportVsim() {
        // Checks the handle first, so a platform lacking the method answers false with only a
        // debug log.
        if (isPlatformSupportVsimMethod == null) {
            Logger2.debug(TAG, "method isPlatformSupportVsim not found");
            return false;
        }
        return (Boolean) ReflectUtils.invokeMethodOrDefault(getTelephonyManager(), Boolean.FALSE,
            isPlatformSupportVsimMethod);
    }

    /**
     * This method and isAuxiliaryFeatureSupported return false, and getSubscriptionInfo returns
     * null, without any platform query.
     */
    @Override
    public boolean isExtendedFeatureSupported() {
        return false;
    }

    @Override
    public boolean hasIccCardForVSim(int slotId) {
        return (Boolean) ReflectUtils.invokeMethodOrDefault(getMultiSimManager(), Boolean.FALSE, hasIccCardMethod,
            slotId);
    }

    @Override
    public boolean isAuxiliaryFeatureSupported() {
        return false;
    }

    @Override
    public String getSubscriptionInfo(int subId) {
        return null;
    }
}
