/*
 * Holds static lookup data for describing the network: display strings for the no-service state
 * and a table from telephony network-type integers to a generation label.
 */
package com.huawei.skytone.support.utils;

import android.os.Build;
import android.util.SparseArray;

/**
 * 网络模式转换工具类
 */
public class NetworkModeUtil {
    private static final String[] serviceStateNames = {"null", "无服务",
            "沒有服務", "沒有服務", "No service"};

    /**
     * Keys are the integer network types. Types not put here, such as 16, have no entry, so get
     * returns null for them.
     */
    private static final SparseArray<String> generationByNetworkType = new SparseArray<>();

    static {
        generationByNetworkType.put(1, "2G"); // GPRS
        generationByNetworkType.put(2, "2G"); // EDGE
        generationByNetworkType.put(4, "2G"); // CDMA
        generationByNetworkType.put(7, "2G"); // 1xRTT
        generationByNetworkType.put(11, "2G"); // IDEN

        generationByNetworkType.put(3, "3G");  // UMTS
        generationByNetworkType.put(5, "3G");  // EVDO_0
        generationByNetworkType.put(6, "3G");  // EVDO_A
        generationByNetworkType.put(8, "3G");  // HSDPA
        generationByNetworkType.put(9, "3G");  // HSUPA
        generationByNetworkType.put(10, "3G"); // HSPA
        generationByNetworkType.put(12, "3G"); // EVDO_B
        generationByNetworkType.put(14, "3G"); // EHRPD
        generationByNetworkType.put(15, "3G"); // HSPAP

        generationByNetworkType.put(13, "4G"); // LTE
        // The 5G entry is added only on Android Q (API 29) or later, and on older releases type 20
        // has no mapping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            generationByNetworkType.put(20, "5G"); // NR
        }
    }

}
