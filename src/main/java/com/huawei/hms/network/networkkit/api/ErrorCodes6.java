/*
 * Wraps a single numeric error code, alongside named code constants: 0, 1001 to 1026 without 1018
 * and 1019, and 2001. The constants mix int and long types, and int ones widen to long when passed
 * to the constructor.
 */
package com.huawei.hms.network.networkkit.api;

public class ErrorCodes6 {
    public static final long CODE_1001 = 1001;
    public static final long CODE_1002 = 1002;
    public static final long CODE_1003 = 1003;
    public static final long CODE_1004 = 1004;
    public static final long CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final long CODE_1007 = 1007;
    public static final long CODE_1008 = 1008;
    public static final long CODE_1009 = 1009;
    public static final long CODE_1010 = 1010;
    public static final long CODE_1011 = 1011;
    public static final long CODE_1012 = 1012;
    public static final long CODE_1013 = 1013;
    public static final long CODE_1014 = 1014;
    public static final int CODE_1015 = 1015;
    public static final int CODE_1016 = 1016;
    public static final int CODE_1017 = 1017;
    public static final int CODE_1020 = 1020;
    public static final int CODE_1021 = 1021;
    public static final int CODE_1022 = 1022;
    public static final int CODE_1023 = 1023;
    public static final long CODE_1024 = 1024;
    public static final long CODE_1025 = 1025;
    public static final int CODE_1026 = 1026;
    public static final int CODE_2001 = 2001;
    public static final int CODE_0 = 0;
    /**
     * Set only by the constructor and never changed, so an instance's code is fixed.
     */
    private long code;

    public ErrorCodes6(long code) {
        this.code = code;
    }

    public long getCode() {
        return this.code;
    }
}
