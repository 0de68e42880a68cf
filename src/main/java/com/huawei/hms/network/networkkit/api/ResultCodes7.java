/*
 * Five int result codes from -1 to 3, grouped in an interface so implementing classes can use them
 * unqualified.
 */
package com.huawei.hms.network.networkkit.api;

public interface ResultCodes7 {
    public static final int CODE_MINUS_ONE = -1;
    public static final int CODE_ONE = 1;
    public static final int CODE_THREE = 3;
    public static final int CODE_TWO = 2;
    public static final int CODE_ZERO = 0;
}
