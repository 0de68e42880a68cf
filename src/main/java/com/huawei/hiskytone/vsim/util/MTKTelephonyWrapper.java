/*
 * Wraps the MediaTek TelephonyManagerEx as a lazily created singleton so callers can read the
 * device ID and phone type of a given SIM slot. It also reports, through reflection, whether the
 * dual-SIM feature option is switched on.
 */
package com.huawei.hiskytone.vsim.util;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;
import com.mediatek.telephony.TelephonyManagerEx;

import java.lang.reflect.Field;

/**
 * classes for mtk solution. getting information from double sim card.
 */
public final class MTKTelephonyWrapper {

    /**
     * May be null when getDefault returns nothing; the slot getters then return null or -1 instead
     * of calling through.
     */
    private TelephonyManagerEx telephonyManager;

    private static MTKTelephonyWrapper instance;

    private MTKTelephonyWrapper() {
        telephonyManager = TelephonyManagerEx.getDefault();
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized MTKTelephonyWrapper getInstance() {
        if (instance == null) {
            instance = new MTKTelephonyWrapper();
        }
        return instance;
    }

    /**
     * to identify whether the terminal is mtk-solution, read from the MTK_GEMINI_SUPPORT feature option.
     * @return true is mtk
     */
    public static boolean isGeminiSupported() {
        // Returns false when the feature option class or its field is absent, so devices without
        // it skip the MediaTek path in DeviceIDGetter.
        Class<?> clazz = Reflect.loadClass("com.mediatek.common.featureoption.FeatureOption");
        if (clazz != null) {
            final Field field = Reflect.findDeclaredField(clazz, "MTK_GEMINI_SUPPORT");
            if (field != null) {
                final Boolean isSupportGemini = (Boolean) Reflect.getFieldValue(clazz, field);
                Logger.debug("MTKTelephonyWrapper", "mtk support:" + isSupportGemini);
                return isSupportGemini;
            }
        }
        return false;
    }

    /**
     * The slot index is passed straight to TelephonyManagerEx without range checks.
     */
    public String getDeviceIdBySlot(int gemini) {
        if (telephonyManager == null) {
            return null;
        } else {
            return telephonyManager.getDeviceId(gemini);
        }
    }

    public int getPhoneTypeBySlot(int gemini) {
        if (telephonyManager == null) {
            return -1;
        } else {
            return telephonyManager.getPhoneType(gemini);
        }
    }
}
