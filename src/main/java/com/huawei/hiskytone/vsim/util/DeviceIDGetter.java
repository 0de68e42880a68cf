/*
 * Looks up the device IMEI and returns it only when it passes validation, otherwise null. getImei
 * needs READ_PHONE_STATE and first asks TelephonyManager through reflection. If that answer is
 * empty, it falls back to queryImei, which tries the MediaTek dual-SIM wrapper, then ApInterface,
 * then the standard getDeviceId call. Both paths end in isInvalidImei, which rejects empty, zero
 * and all-zero values and anything that is not fifteen digits.
 */
package com.huawei.hiskytone.vsim.util;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.util.Getable;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;
import com.huawei.skytone.framework.utils.StringUtils;

import java.lang.reflect.Method;

public final class DeviceIDGetter implements Getable {

    public static String getImei() {
        String missingPermissions[] = new String[]{Manifest.permission.READ_PHONE_STATE};
        // Proceeds only when no permission from the array is missing; otherwise the method falls
        // through to return null without touching telephony.
        if (ArrayUtils.isEmpty(PermissionCheckUtils.getMissingPermissions(missingPermissions))) {

            // Looks up the getDefault method and hands it to Reflect.newInstance to obtain the
            // telephony object, on which getImei is then invoked reflectively.
            final Method method = Reflect.findMethod(TelephonyManager.class, "getDefault");
            final Object telephony = Reflect.newInstance(TelephonyManager.class, method);
            final Method imeiMethod = Reflect.findMethod(TelephonyManager.class, "getImei");
            final String imeiStr = (String) Reflect.invokeMemberMethod(telephony, imeiMethod);
            String imei;
            if (TextUtils.isEmpty(imeiStr)) {
                Logger.error("DeviceIDGetter", "get imei fail at first!!!");
                imei = queryImei();
            } else {
                imei = imeiStr;
            }
            // queryImei replaces an invalid value with the all-zero IMEI, so a failed fallback
            // lands here, is logged as a default IMEI and yields null.
            if (isInvalidImei(imei)) {
                if ("000000000000000".equals(imei)) {
                    Logger.error("DeviceIDGetter", "get a default IMEI");
                } else {
                    Logger.error("DeviceIDGetter", "can not get IMEI");
                }
                return null;
            } else {
                return imei;
            }
        }
        return null;
    }

    private static String queryImei() {
        String imei = "";
        if (MTKTelephonyWrapper.isGeminiSupported()) {
            imei = queryMTKImei();
        }
        // Each source is tried only while the IMEI is still empty, so the first non-empty answer
        // wins: MediaTek dual-SIM first, then ApInterface when it is available, then getDeviceId.
        if (TextUtils.isEmpty(imei) && ApInterface.getInterface().isAvailable()) {
            imei = queryHuaweiImei();
        }
        if (TextUtils.isEmpty(imei)) {
            try {
                imei = ((TelephonyManager) ContextUtils.getApplicationContext()
                        .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception e) {
                Logger.error("DeviceIDGetter", "getDeviceId Exception:" + e.getMessage());
            }
        }

        if (isInvalidImei(imei)) {
            Logger.error("DeviceIDGetter", "getImeiUseOldMethod imei is invalid");
            imei = "000000000000000";
        }
        return imei;
    }

    /**
     * 判断IMEI是否合理
     *
     * @param imei String 待校验的IMEI
     * @return boolean true表示IMEI非法，false表示IMEI合法
     */
    private static boolean isInvalidImei(String imei) {
        // The empty check must come first, because isMalformedImei calls length() on the string
        // and would throw on null.
        if (StringUtils.isEmpty(imei)) {
            Logger.error("DeviceIDGetter", "imei is empty");
            return true;
        }
        // Both zero forms would also fail the malformed check; testing them separately gives each
        // a distinct log message.
        if ("0".equals(imei)) {
            Logger.error("DeviceIDGetter", "imei equals DEFAULT_ZERO_IMEI");
            return true;
        }
        if ("000000000000000".equals(imei)) {
            Logger.error("DeviceIDGetter", "imei equals DEFAULT_IMEI");
            return true;
        }
        if (isMalformedImei(imei)) {
            Logger.error("DeviceIDGetter", "imei is invalid");
            return true;
        }
        return false;
    }

    /**
     * Whether the imei is malformed: not 15 characters long or containing a non-digit character.
     *
     * @param imei target string need to check.
     * @return return true means the imei is malformed, return false means the imei is well-formed.
     **/
    private static boolean isMalformedImei(String imei) {
        // Length is checked on the untrimmed string. Example: "35123456789012a" has length 15,
        // then fails at 'a' and is reported malformed.
        if (imei.length() != 15) {
            Logger.error("DeviceIDGetter", "imei length != 15");
            return true;
        }
        final char imeiChars[] = imei.trim().toCharArray();
        for (final char imeiChar : imeiChars) {
            if (!Character.isDigit(imeiChar)) {
                Logger.error("DeviceIDGetter", "imeiChar is not digit");
                return true;
            }
        }
        return false;
    }

    private static String queryHuaweiImei() {
        String imei;
        // When slot 0 reports a CDMA phone type the IMEI is read from slot 1, otherwise from slot
        // 0; the MediaTek variant below applies the same rule.
        if (ApInterface.getInterface().getPhoneTypeBySlot(0) ==
                TelephonyManager.PHONE_TYPE_CDMA) {
            imei = ApInterface.getInterface().getDeviceIdBySlot(1);
        } else {
            imei = ApInterface.getInterface().getDeviceIdBySlot(0);
        }
        return imei;
    }

    private static String queryMTKImei() {
        String imei;
        if (MTKTelephonyWrapper.getInstance().getPhoneTypeBySlot(0) ==
                TelephonyManager.PHONE_TYPE_CDMA) {
            imei = MTKTelephonyWrapper.getInstance().getDeviceIdBySlot(1);
        } else {
            imei = MTKTelephonyWrapper.getInstance().getDeviceIdBySlot(0);
        }
        return imei;
    }

}
