/*
 * Holds two integer status-code constants, 100001 and 100002.
 */
package com.huawei.hms.network.networkkit.api;

public class ResultCodes3 {
    public static final int STATUS_CODE_1 = 100001;
    public static final int STATUS_CODE_2 = 100002;
}
