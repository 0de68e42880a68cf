/*
 * Mobile radio technology constants, each carrying an int code and a display name, plus a lookup
 * that resolves an int code by reflection over the public static fields. The codes run 0 to 20
 * with 0 as UNKNOWN; valueOf converts the code to its decimal string and lets
 * NameValuePair.valueOf scan the constants for a matching getName().
 */
package com.huawei.skytone.scaffold.log.model.common;

import com.huawei.skytone.scaffold.logger.ScaffoldLogger;

import java.util.Locale;

/**
 * 移动网络类型枚举<br>
 */
public final class MobileNetworkType extends NameValueSimplePair {
    private static final long serialVersionUID = 8175453015459659738L;

    /**
     * Package-private, and the class is final, so outside this package only the declared constants
     * exist, which keeps the set the lookup scans fixed.
     */
    MobileNetworkType(int value, String name) {
        super(value, name);
    }

    public static final MobileNetworkType UNKNOWN = new MobileNetworkType(0, "Unknow");

    public static final MobileNetworkType GPRS = new MobileNetworkType(1, "GPRS");

    public static final MobileNetworkType EDGE = new MobileNetworkType(2, "EDGE");

    public static final MobileNetworkType UMTS = new MobileNetworkType(3, "UMTS");

    public static final MobileNetworkType CDMA = new MobileNetworkType(4, "CDMA");

    public static final MobileNetworkType EVDO_0 = new MobileNetworkType(5, "EVDO_0");

    public static final MobileNetworkType EVDO_A = new MobileNetworkType(6, "EVDO_A");

    public static final MobileNetworkType XRTT = new MobileNetworkType(7, "1xRTT");

    public static final MobileNetworkType HSDPA = new MobileNetworkType(8, "HSDPA");

    public static final MobileNetworkType HSUPA = new MobileNetworkType(9, "HSUPA");

    public static final MobileNetworkType HSPA = new MobileNetworkType(10, "HSPA");

    public static final MobileNetworkType IDEN = new MobileNetworkType(11, "IDEN");

    public static final MobileNetworkType EVDO_B = new MobileNetworkType(12, "EVDO_B");

    public static final MobileNetworkType LTE = new MobileNetworkType(13, "LTE");

    public static final MobileNetworkType EHRPD = new MobileNetworkType(14, "EHRPD");

    public static final MobileNetworkType HSPAP = new MobileNetworkType(15, "HSPAP");

    public static final MobileNetworkType GSM = new MobileNetworkType(16, "GSM");

    public static final MobileNetworkType TD_SCDMA = new MobileNetworkType(17, "TD_SCDMA");

    public static final MobileNetworkType IWLAN = new MobileNetworkType(18, "IWLAN");

    public static final MobileNetworkType LTE_CA = new MobileNetworkType(19, "LTE_CA");

    public static final MobileNetworkType NR = new MobileNetworkType(20, "NR");

    /**
     * 根据网络类型获取，移动网络类型枚举<br>
     *
     * @param networkType 网络类型
     * @return 网络类型
     */
    public static MobileNetworkType valueOf(int networkType) {
        try {
            // Calls the inherited generic valueOf(Class, String); valueOf(13) searches for "13"
            // and returns LTE, and valueOf(0) returns UNKNOWN directly from the match.
            return valueOf(MobileNetworkType.class, String.valueOf(networkType));
        } catch (IllegalArgumentException exception) {
            // An IllegalArgumentException from the lookup is logged as a warning naming the
            // requested code and mapped to UNKNOWN instead of being rethrown.
            String error = String.format(Locale.ENGLISH, "MobileNetworkType %s was not defined.", networkType);
            ScaffoldLogger.getInstance().warn(error);
            return UNKNOWN;
        }
    }
}
