/*
 * Adapter for API 22 on top of LollipopInterface. Phone type returns to the int overload on
 * MSimTelephonyManager, and the network operator comes from
 * TelephonyManager.getNetworkOperatorForPhone. The phone number is read from a slot's active
 * SubscriptionInfo. ApInterface falls back to this class on API 22 when MarshmallowInterface
 * reports a capability other than 3.
 */
package com.huawei.hiskytone.vsim.sysinterface.impl;

import android.annotation.SuppressLint;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Method;

/**
 * Dual SIM API interface(API 22).
 */
public class LollipopMR1Interface extends LollipopInterface {
    private final Method currentPhoneTypeMethod2 = Reflect.findMethod(msimTelephonyManagerClass,
            "getCurrentPhoneType", int.class);
    private final Method networkOperatorForPhoneMethod = Reflect.findMethod(telephonyManagerClass,
            "getNetworkOperatorForPhone", int.class);

    @Override
    public int getCurrentPhoneType(int slotId) {
        Integer phoneType = (Integer) Reflect.invokeMethod(getMsimInstance(),
                currentPhoneTypeMethod2, slotId);
        return phoneType == null ? -5 : phoneType;
    }

    @Override
    public String getNetworkOperator(int subId) {
        // The argument is passed as the phone index of getNetworkOperatorForPhone.
        return (String) Reflect.invokeMethod(getTelephonyManagerInstance(),
                networkOperatorForPhoneMethod, subId);
    }

    @Override
    @SuppressLint({"MissingPermission", "NewApi"})
    public String getSimNumber2(int subId) {
        // The argument is used as a SIM slot index (e.g. 0 for the first slot), despite the
        // parameter name.
        SubscriptionInfo activeSubInfo = SubscriptionManager.from(ContextUtils.getApplicationContext2())
                .getActiveSubscriptionInfoForSimSlotIndex(subId);
        // 当前插槽下无卡返回值为 null
        if (activeSubInfo == null) {
            Logger.info("LollipopMR1Interface",
                    "getSimNumber() : activeSubscriptionInfoForSimSlotIndex is null");
            return null;
        }
        return activeSubInfo.getNumber();
    }

}
