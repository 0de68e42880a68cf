/*
 * Reads device IMEIs through the platform interface and Android telephony and rejects anything
 * that is not a 15-digit string or that equals one of two placeholder values. getAllImeis gathers
 * the IMEI of the default 4G slot plus those of slots 0 and 1, but only on platforms that support
 * the virtual SIM. getImei returns a single IMEI after a permission check, trying a reflective
 * TelephonyManager call first and falling back to older per-slot and getDeviceId calls. Every
 * candidate passes through isImeiInvalid, which logs why a value was rejected.
 */
package com.huawei.hiskytone.deviceid;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * IMEI获取类
 */
public final class DeviceIDGetter {
    public static final String TAG = "DeviceIDGetter";
    private static final int IMEI_LENGTH = 15;
    /**
     * Placeholder rejected by isImeiInvalid; getImei also gives it its own log line.
     */
    private static final String DEFAULT_IMEI = "000000000000000";
    private static final String DEFAULT_ZERO_IMEI = "0";

    /**
     * 获取到的所有IMEI
     *
     * @return 主副卡IMEI列表
     */
    public static List<String> getAllImeis() {
        // 判断是否支持虚拟卡
        if (!ApInterface.getInstance().isPlatformSupportVsim()) {
            Logger.info(TAG, "Platform not support vsim.");
            return null;
        }

        // An invalid main IMEI aborts with null, so callers get null both for unsupported
        // platforms and for a bad main IMEI, never a partial list.
        String mainImei = ApInterface.getInstance().getDeviceId(ApInterface.getInstance().getDefault4GSlotId());
        if (isImeiInvalid(mainImei)) {
            Logger.info(TAG, "Main imei invalid.");
            return null;
        }

        // The list is not de-duplicated: when the default 4G slot is 0 or 1, the main IMEI is
        // added a second time. For example, default slot 0 with valid IMEIs A in slot 0 and B in
        // slot 1 yields [A, A, B].
        List<String> outImei = new ArrayList<>();
        addIfValid(mainImei, outImei);
        String slaveImei0 = ApInterface.getInstance().getDeviceId(0);
        String slaveImei1 = ApInterface.getInstance().getDeviceId(1);
        addIfValid(slaveImei0, outImei);
        addIfValid(slaveImei1, outImei);
        return outImei;
    }

    /**
     * Invalid values are skipped silently, and a null list makes the call a no-op instead of
     * throwing.
     */
    private static void addIfValid(String imei, List<String> outImei) {
        if (isImeiInvalid(imei) || outImei == null) {
            return;
        }
        outImei.add(imei);
    }
    /**
     * 获取IMEI
     *
     * @return IMEI
     */
    public static String getImei() {
        // 判断是否有权限
        if (!PermissionService.get().isPermissionAllowed()) {
            return null;
        }

        // Reflectively calls the static TelephonyManager.getDefault and then getImei on the object
        // it returns; the cast assumes a String result.
        String imei = (String) ReflectUtils.invokeMethod(ReflectUtils.invokeStaticMethod(TelephonyManager.class,
                ReflectUtils.findMethod(TelephonyManager.class, "getDefault")),
                ReflectUtils.findMethod(TelephonyManager.class, "getImei"));
        if (TextUtils.isEmpty(imei)) {
            Logger.error(TAG, "get imei fail at first!!!");
            imei = getImeiFromLegacyApi();
        }

        // The fallback already turns invalid values into an empty string, which is rejected again
        // here, so a null return means no usable IMEI from either route.
        if (isImeiInvalid(imei)) {
            if (DEFAULT_IMEI.equals(imei)) {
                Logger.error(TAG, "get a default IMEI");
            } else {
                Logger.error(TAG, "can not get IMEI");
            }
            return null;
        }
        return imei;
    }

    /**
     * Tries the multi-SIM path first: if slot 0 reports phone type 2, slot 1's id is read,
     * otherwise slot 0's. If that yields nothing, the system TelephonyManager.getDeviceId is
     * tried, with any exception logged and swallowed. An invalid result is replaced by an empty
     * string.
     */
    private static String getImeiFromLegacyApi() {
        String imei = "";
        // 获取双卡IMEI
        if (TextUtils.isEmpty(imei) && ApInterface.getInstance().isMultiSimEnabled()) {
            if (ApInterface.getInstance().getCurrentPhoneType(0) == 2) {
                imei = ApInterface.getInstance().getDeviceId(1);
            } else {
                imei = ApInterface.getInstance().getDeviceId(0);
            }
        }

        // 获取单卡IMEI
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) ApplicationContextHolder
                        .getContext().getSystemService(Context.TELEPHONY_SERVICE);
                imei = tm.getDeviceId();
            } catch (Exception e) {
                Logger.error(TAG, "getDeviceId Exception:" + e.getMessage());
            }
        }

        if (isImeiInvalid(imei)) {
            Logger.error(TAG, "getImeiUseOldMethod imei is invalid");
            imei = "";
        }
        return imei;
    }

    /**
     * IMEI格式有效性
     *
     * @param imei IMEI
     * @return true-IMEI无效，false-IMEI有效
     */
    private static boolean isImeiFormatInvalid(String imei) {
        // Every character must pass Character.isDigit. For example, "35123456789012A" has the
        // right length of 15 but fails on its last character.
        if (imei.length() != IMEI_LENGTH) {
            Logger.error(TAG, "imei length != 15");
            return true;
        }

        char[] imeiArray = imei.trim().toCharArray();
        for (char imeiChar : imeiArray) {
            if (!Character.isDigit(imeiChar)) {
                Logger.error(TAG, "imeiChar is not digit");
                return true;
            }
        }

        return false;
    }

    /**
     * IMEI有效性
     *
     * @param innerImei IMEI
     * @return true-IMEI无效，false-IMEI有效
     */
    private static boolean isImeiInvalid(String innerImei) {

        // Checks run in this order: empty, single-zero placeholder, all-zero placeholder, then
        // length and digits. The first failing check logs its own reason and returns true.
        if (StringUtils3.isEmpty(innerImei)) {
            Logger.error(TAG, "imei is empty");
            return true;
        }
        if (DEFAULT_ZERO_IMEI.equals(innerImei)) {
            Logger.error(TAG, "imei equals DEFAULT_ZERO_IMEI");
            return true;
        }
        if (DEFAULT_IMEI.equals(innerImei)) {
            Logger.error(TAG, "imei equals DEFAULT_IMEI");
            return true;
        }

        if (isImeiFormatInvalid(innerImei)) {
            Logger.error(TAG, "imei is invalid");
            return true;
        }
        return false;
    }
}
