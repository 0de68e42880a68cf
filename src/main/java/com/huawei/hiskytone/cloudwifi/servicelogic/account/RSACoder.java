/*
 * Saves the device model joined to the device id, encrypted through EncryptUtils, in the WLAN
 * shared preferences, and later checks the current device against that saved value. saveDeviceInfo
 * joins the strings and stores the encrypted result. checkDeviceInfo rebuilds the same string from
 * Build.MODEL and SysUtilsEx's device id, decrypts the stored value and compares the two strings
 * exactly. Both paths use joinDeviceInfo, so the stored and rebuilt strings are joined the same
 * way.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;

/**
 * 设备信息加解密
 *
 */
public final class RSACoder {
    private RSACoder() {
    }

    /**
     * 存储设备信息
     *
     * @param context     context
     * @param deviceModel 设备型号
     * @param deviceId    设备唯一识别码
     */
    public static void saveDeviceInfo(@NonNull Context context, @NonNull final String deviceModel, @NonNull final String deviceId) {
        final String deviceInfo = joinDeviceInfo(deviceModel, deviceId);
        storeEncryptedInfo(context, deviceInfo);
    }

    /**
     * 校验设备信息
     *
     * @param context context
     * @return 校验结果:1-校验成功, 2-校验失败, 3-没有存储设备信息, 4-获取不到设备id
     */
    public static int checkDeviceInfo(@NonNull Context context) {
        int result = 2;
        // The do-while(false) block lets each failed check break straight to the single return
        // with its code.
        do {
            if (null == context) {
                break;
            }

            final String deviceModel = Build.MODEL; // 设备型号
            final String deviceId = getDeviceId(); // 设备唯一识别码

            // Checked before storage is read, so a missing device id gives 4 even when nothing was
            // saved.
            if (TextUtils.isEmpty(deviceId)) {
                result = 4;
                break;
            }

            final String deviceInfo = joinDeviceInfo(deviceModel, deviceId);
            final String encryptedInfo = readEncryptedInfo(context);

            // Catches both a null and an empty decrypted value, so having no saved entry gives 3.
            if (TextUtils.isEmpty(encryptedInfo)) {
                result = 3;
                break;
            }

            // Any other difference leaves the starting value 2.
            if (encryptedInfo.equals(deviceInfo)) {
                result = 1;
            }
        } while (false);

        return result;
    }

    /**
     * 获取设备唯一ID
     *
     * @return ID
     */
    public static String getDeviceId() {
        return SysUtilsEx.getDeviceId();
    }

    /**
     * 存储设备型号和设备ID
     */
    private static void storeEncryptedInfo(@NonNull Context context, @NonNull final String deviceInfo) {
        WlanSpManager.getInstance().putString("device_info", 
            EncryptUtils.encrypt(deviceInfo));
    }

    /**
     * 读取存储的设备型号和设备ID
     *
     * @return 设备型号+设备ID
     */
    private static String readEncryptedInfo(@NonNull Context context) {
        String encryptedString = WlanSpManager.getInstance().getString("device_info", null);
        return EncryptUtils.decrypt(encryptedString);
    }

    private static String joinDeviceInfo(@NonNull final String deviceModel, @NonNull final String deviceId) {
        StringBuilder builder = new StringBuilder();
        // The model and id are joined with no separator, so the stored string is just the two
        // values in sequence.
        builder.append(deviceModel).append(deviceId);
        return builder.toString();
    }
}
