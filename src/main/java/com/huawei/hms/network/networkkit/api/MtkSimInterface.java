/*
 * Implements SIM queries for one platform by calling hidden telephony and subscription methods
 * through reflection, after mapping slot 2 to the VSim slot reported by the base class. hasIccCard
 * and getSubId look their methods up by name on ReflectTargets classes, getNetworkOperator uses
 * the base class's per-slot TelephonyManager, and every slot-based method first passes its
 * argument through resolveSlotId.
 */
package com.huawei.hms.network.networkkit.api;

import android.telephony.TelephonyManager;

import com.huawei.hiskytone.ap.BasePlatformInterface;
import com.huawei.hiskytone.ap.ReflectTargets;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

public class MtkSimInterface extends BasePlatformInterface {
    private static final String LOG_TAG = "MtkInterface";

    // Slot 2 stands for the VSim slot
    private int resolveSlotId(int slotId) {
        // Example: slotId 2 becomes getVSimSlotId(); slotId 0 or 1 passes through unchanged.
        return slotId == 2 ? super.getVSimSlotId() : slotId;
    }

    @Override
    public boolean hasIccCard(int slotId) {
        // The resolved slot, not a subscription id, is passed to the reflected hasIccCard and
        // logged.
        int subId = resolveSlotId(slotId);
        Method hasIccCard =
                ReflectUtils.getMethod(
                        ReflectTargets.telephonyExClass, "hasIccCard", int.class);
        Boolean hasCard =
                (Boolean) ReflectUtils.invoke(ReflectTargets.getTelephonyEx(), Boolean.FALSE, hasIccCard, subId);
        Logger2.debug(LOG_TAG, "hasIccCard: slotid = " + subId + " hasIccCard:" + hasCard);
        return hasCard;
    }

    @Override
    public String getNetworkOperator(int slotId) {
        TelephonyManager telephonyManager = getTelephonyManager(resolveSlotId(slotId));
        // A null TelephonyManager for the slot yields a null operator rather than an exception.
        return telephonyManager == null ? null : telephonyManager.getNetworkOperator();
    }

    @Override
    public int getSubId(int slotId) {
        int subId = resolveSlotId(slotId);
        // This also catches slot 0 or 1 when it equals the VSim slot, so the constant 999999 is
        // returned without reflection.
        if (subId == getVSimSlotId()) {
            return 999999;
        }

        Method getSubIdMethod =
                ReflectUtils.getMethod(
                        ReflectTargets.subscriptionClass, "getSubId", int.class);
        int[] allowed = (int[]) ReflectUtils.invokeStatic(ReflectTargets.subscriptionClass,
                getSubIdMethod,
                subId);
        // The static call returns an int array; only its first entry is used, and a null or empty
        // array gives -1.
        return (allowed != null && allowed.length > 0) ? allowed[0] : -1;
    }

    @Override
    public boolean isMtkPlatform() {
        Method isMTKPlatform =
                ReflectUtils.getMethod(
                        ReflectTargets.platformClass, "isMTKPlatform");
        return (Boolean) ReflectUtils.invoke(getPlatformInstance(), Boolean.FALSE, isMTKPlatform);
    }

    @Override
    public boolean isPlatformFeatureEnabled() {
        // Hardwired to false, whatever the device reports.
        return false;
    }
}
