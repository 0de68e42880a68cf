/*
 * Adapter used on API levels outside the explicit cases when the API is at least 21. It overrides
 * operator and subscription lookup so that slot 2 maps to the virtual SIM. Other slots go through
 * SubscriptionManagerEx and a subscription-scoped TelephonyManager.
 */
package com.huawei.hiskytone.ap;

import android.telephony.TelephonyManager;

import com.huawei.hms.network.networkkit.api.RootStatusChecker;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

/**
 * VSIM 使用的适配器
 */
public class VSimApInterface extends RootStatusChecker {
    public static final String QUEUE_TAG = "QInterface";

    private final Method GET_VSIM_OPERATOR_METHOD = ReflectUtils.findMethod(HW_TELEPHONY_CLASS,
            "getVSimNetworkOperator");

    protected final Method GET_SUB_ID_METHOD = ReflectUtils.findMethod(
            SUBSCRIPTION_MANAGER_EX_CLASS, "getSubId", int.class);

    @Override
    public String getNetworkOperator(int slotId) {
        Logger2.debug(QUEUE_TAG, "getNetworkOperator slotId = " + slotId);
        // Slot 2 skips the subscription lookup and asks HwTelephonyManager for the VSIM network
        // operator by reflection.
        if (slotId == ApConfigManager.SECOND_SLOT) {
            return (String) ReflectUtils.invokeMethod
                    (getHwTelephony(), GET_VSIM_OPERATOR_METHOD);
        }
        int subId = getSubId(slotId);
        // Gets the subscription id, not a slot. Ids below DEFAULT_SLOT (1), such as INVALID_VALUE
        // -1, produce null.
        if (!isSlotValid(subId)) {
            return null;
        }
        TelephonyManager manager = createTelephonyManager(subId);
        return manager == null ? null : manager.getNetworkOperator();
    }

    @Override
    public int getSubId(int slotId) {
        // Slot 2 always maps to the fixed VSIM_SUB_ID 999999.
        if (slotId == ApConfigManager.SECOND_SLOT) {
            return ApConfigManager.VSIM_SUB_ID;
        }
        // Takes the first element of the returned array, so {3, 5} yields 3, while null or empty
        // yields -1.
        int[] subIds = (int[]) ReflectUtils.invokeMethod(SUBSCRIPTION_MANAGER_EX_CLASS,
                GET_SUB_ID_METHOD, slotId);
        return subIds != null && subIds.length > 0 ? subIds[0] : ApConfigManager.INVALID_VALUE;
    }

    private boolean isSlotValid(int slotId) {
        return slotId >= ApConfigManager.DEFAULT_SLOT;
    }
}
