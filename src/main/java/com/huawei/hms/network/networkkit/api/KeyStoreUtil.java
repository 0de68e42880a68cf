/*
 * Static helpers that reset stored keystore markers by writing 0 under fixed preference keys
 * through UcsSharedPrefs, plus an Android version check.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.os.Build;

/**
 * 密钥库工具类
 */
public class KeyStoreUtil {
    /**
     * 清除EC密钥库
     */
    public static void clearEcKeyStore(Context context) {
        UcsSharedPrefs.putInt("ucs_ec_keystore_sp_key_t", 0, context);
    }

    public static boolean isAndroidNOrLater() {
        // True on API level 24 (Android N) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * 清除密钥库
     *
     * @param context Context
     */
    public static void clearKeyStore(Context context) {
        UcsSharedPrefs.putInt("ucs_keystore_sp_key_t", 0, context);
    }
}
