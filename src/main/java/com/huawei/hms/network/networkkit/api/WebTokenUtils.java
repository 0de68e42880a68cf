/*
 * Web token helpers. The token is read from NativeInterface slot 6 and converted from hex, and its
 * expiry time is stored in VSimProperties. isWebTokenValid requires both an unexpired time and a
 * non-empty token, and clears the stored expiry whenever either check fails.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * webToken工具类
 *
 */
public final class WebTokenUtils {
    private static final String TAG = "WebTokenUtils";

    private WebTokenUtils() {
    }

    /**
     * 清除webToken
     *
     */
    public static void clearWebToken() {
        // An expiry of 0 makes every later validity check fail on the time test.
        VSimProperties.getInstance().setWebtokenExpireTime(0L);
    }

    /**
     * 获取WebToken
     *
     * @return WebToken
     */
    public static String getWebToken() {
        NativeInterface ni = NativeInterface.getInstance();
        // 从底座请求TokenId为6的token值
        String dataStr = ni.getTokenValue(6);
        // Empty or null values are returned unchanged, without hex conversion.
        if (!TextUtils.isEmpty(dataStr)) {
            dataStr = StringUtils3.hexToString(dataStr);
        }
        return dataStr;
    }

    /**
     * webToken是否在有效期内.
     *
     * @return true：未超过过期时间 false：已过期
     */
    public static boolean isWebTokenValid() {
        long expireTime = VSimProperties.getInstance().getWebtokenExpireTime();
        // A time equal to the expiry still counts as valid; only strictly later times count as
        // expired.
        if (System.currentTimeMillis() > expireTime) {
            //过期时间到则清空webtoken
            clearWebToken();
            Logger.i(TAG, "isWebTokenValid false,System.currentTimeMillis(): " + System.currentTimeMillis() + " expireTime:" + expireTime);
            return false;
        }
        if (TextUtils.isEmpty(getWebToken())) {
            clearWebToken();
            Logger.i(TAG, "isWebTokenValid false,webToken is empty. ");
            return false;
        }
        return true;
    }

}
