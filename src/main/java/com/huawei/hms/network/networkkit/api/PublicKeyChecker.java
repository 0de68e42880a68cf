/*
 * Decides whether the public key should be checked again, based on the last check time stored
 * under public-key-date.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import java.util.Date;

/**
 * 公钥版本相关的工具类
 */
public class PublicKeyChecker {
    public static boolean needsPublicKeyUpdate(Context context) {
        AccountPickerLog.info("PublicKeyUtils", "needUpdateProp", true);
        // 距上次检查超过一天才需要重新检查
        PreferenceStore preference = PreferenceStore.getInstance(context);
        long lastCheckTime = preference.getLong("public-key-date", 0L);
        long now = new Date().getTime();
        // A stored time later than now is treated as 0, which forces a check.
        if (lastCheckTime > now) {
            lastCheckTime = 0L;
        }
        // 86400000 ms is one day. A check made 25 hours ago returns true, and one made 23 hours
        // ago returns false.
        if (lastCheckTime == 0L || (now - lastCheckTime) > 86400000L) {
            AccountPickerLog.info("PublicKeyUtils", "need check public key.", true);
            return true;
        } else {
            AccountPickerLog.info("PublicKeyUtils", "no need check public key.", true);
            return false;
        }
    }
}
