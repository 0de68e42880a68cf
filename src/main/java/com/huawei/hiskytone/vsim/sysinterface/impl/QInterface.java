/*
 * Adapter for any API level outside 19 to 23 when EmuiBuildVersion reports API 21 or later. It
 * maps slots to subscription ids through SubscriptionManagerEx and reads each slot's operator by
 * that id.
 */
package com.huawei.hiskytone.vsim.sysinterface.impl;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Dual SIM API interface.
 */
public class QInterface extends NougatInterface {
    private final Method vSimNetworkOperatorMethod2 = Reflect.findMethod(hwTelephonyManagerClass,
            "getVSimNetworkOperator");
    private final Method networkOperatorMethod2 = Reflect.findMethod(telephonyManagerClass,
            "getNetworkOperator", int.class);
    private final Method subIdMethod = Reflect.findMethod(subscriptionManagerExClass,
            "getSubId", int.class);

    @Override
    public int getSubId(int slotId) {
        // Slot 2 gets the fixed id 999999 with no lookup.
        if (slotId == 2) {
            return 999999;
        }

        int[] subIds = (int[])Reflect.invokeMethod(subscriptionManagerExClass, subIdMethod, slotId);
        // The slot's first id is used. A null or empty array gives -1; for example, a slot whose
        // lookup returns nothing yields -1.
        return (subIds != null && subIds.length > 0) ? subIds[0] : -1;
    }

    @Override
    public String getNetworkOperator(int slotId) {
        Logger.buildHeader("QInterface", "getNetworkOperator slotId = " + slotId);
        if (slotId == 2) {
            return (String) Reflect.invokeMethod(getHwInstance(),
                    vSimNetworkOperatorMethod2);
        } else if (!isValidSubId(getSubId(slotId))) {
            return null;
        } else {
            return (String) Reflect.invokeMethod(getTelephonyManagerInstance(),
            networkOperatorMethod2, getSubId(slotId));
        }
    }

    private boolean isValidSubId(int subId) {
        // Ids from 1 upward count as valid; 0 and negative ids do not.
        return subId >= 1;
    }
}
