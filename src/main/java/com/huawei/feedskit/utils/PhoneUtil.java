/*
 * Splits the numeric network operator string from TelephonyManager into its first three characters
 * (MCC) and the remainder (MNC). Each getter returns an empty string when the string is
 * unavailable or its length falls outside 4 to 6 characters.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.utils.ContextUtils;

public class PhoneUtil {
    private static final String TAG = "PhoneUtil";

    private static final int MNC_OFFSET = 3;

    private static final int MCC_LENGTH = 3;

    /**
     * Returns null when there is no application context, when the service lookup throws, or when
     * TelephonyManager is null.
     */
    private static String getNetworkOperator() {
        TelephonyManager telephonyManager;
        String networkOperator = null;
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.e(TAG, "context is null!");
        } else {
            try {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            } catch (Exception e) {
                Logger.w(TAG, "Get TelephonyManager error!");
                return networkOperator;
            }
            if (telephonyManager == null) {
                networkOperator = null;
            } else {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        }
        return networkOperator;
    }

    /**
     * Accepts lengths 4 to 6, so both substrings are non-empty; for example, "12345" gives MCC
     * "123" and MNC "45", while "123" is rejected.
     */
    private static boolean isInvalidOperator(String networkOperator) {
        return networkOperator == null || networkOperator.length() <= MNC_OFFSET || networkOperator.length() > MCC_LENGTH + MNC_OFFSET;
    }

    public static String getNetworkOperatorMcc() {
        //  get MCC from network source.
        String networkOperator = getNetworkOperator();
        return isInvalidOperator(networkOperator) ? "" : networkOperator.substring(0, MCC_LENGTH);
    }

    public static String getNetworkOperatorMnc() {
        // get MNC from network source.
        String networkOperator = getNetworkOperator();
        // The MNC is everything after the first three characters, so it is 1 to 3 characters long.
        return isInvalidOperator(networkOperator) ? "" : networkOperator.substring(MNC_OFFSET);
    }
}
