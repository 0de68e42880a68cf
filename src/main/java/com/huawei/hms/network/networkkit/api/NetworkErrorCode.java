/*
 * Collects integer error-code constants used by the network kit. Each constant is named after its
 * own numeric value, so changing a value without renaming it would make the name and the value
 * disagree. The codes include negative, zero and small values as well as multi-digit ones from
 * 10020 up to 9900104.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Define some error codes returned by NetworkKit.
 *
 */
public final class NetworkErrorCode {
    public static final int ERROR_CODE_10021 = 10021;

    public static final int ERROR_CODE_99999 = 99999;

    /**
     * This constant and ERROR_CODE_ZERO_LOWER both hold 0, so the two cannot appear as separate
     * case labels in one switch.
     */
    public static final int ERROR_CODE_0 = 0;

    public static final int ERROR_CODE_1 = 1;

    public static final int ERROR_CODE_2 = 2;

    public static final int ERROR_CODE_101001 = 101001;

    public static final int ERROR_CODE_101002 = 101002;

    public static final int ERROR_CODE_101000 = 101000;

    public static final int ERROR_CODE_101101 = 101101;

    public static final int ERROR_CODE_101102 = 101102;

    public static final int ERROR_CODE_101100 = 101100;

    public static final int ERROR_CODE_101091 = 101091;

    public static final int ERROR_CODE_70001 = 70001;

    public static final int ERROR_CODE_70002 = 70002;

    public static final int ERROR_CODE_70003 = 70003;

    public static final int ERROR_CODE_70004 = 70004;

    public static final int ERROR_CODE_70101 = 70101;

    public static final int ERROR_CODE_70102 = 70102;

    /**
     * The negative codes sit beside the positive ones, so callers cannot treat every non-positive
     * value as a single state.
     */
    public static final int ERROR_CODE_NEG_100 = -100;

    public static final int ERROR_CODE_ZERO_LOWER = 0;

    public static final int ERROR_CODE_NEG_1 = -1;

    public static final int ERROR_CODE_3003 = 3003;

    public static final int ERROR_CODE_4001 = 4001;

    public static final int ERROR_CODE_30000 = 30000;

    public static final int ERROR_CODE_3000001 = 3000001;

    public static final int ERROR_CODE_3000002 = 3000002;

    public static final int ERROR_CODE_3000003 = 3000003;

    public static final int ERROR_CODE_30001 = 30001;

    public static final int ERROR_CODE_30002 = 30002;

    public static final int ERROR_CODE_30004 = 30004;

    public static final int ERROR_CODE_30005 = 30005;

    public static final int ERROR_CODE_30006 = 30006;

    public static final int ERROR_CODE_30007 = 30007;

    public static final int ERROR_CODE_30099 = 30099;

    public static final int ERROR_CODE_40000 = 40000;

    public static final int ERROR_CODE_40001 = 40001;

    public static final int ERROR_CODE_40002 = 40002;

    public static final int ERROR_CODE_99000 = 99000;

    public static final int ERROR_CODE_99001 = 99001;

    public static final int ERROR_CODE_9900101 = 9900101;

    public static final int ERROR_CODE_9900102 = 9900102;

    public static final int ERROR_CODE_9900103 = 9900103;

    public static final int ERROR_CODE_9900104 = 9900104;

    public static final int ERROR_CODE_10020 = 10020;
}
