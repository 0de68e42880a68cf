/*
 * Collects integer result codes as public constants and offers one check, isRetryableCode, which
 * picks out three of them. The constants carry no behaviour of their own; callers compare returned
 * codes against them. Values fall into bands: 0 and -1, codes 1001 to 1008, five-digit codes
 * between 10001 and 14402, codes 80014 to 80030, and codes 90000 to 90080.
 */
package com.huawei.hms.network.networkkit.api;

public class ErrorCode {
    /**
     * CODE_0 and CODE_MINUS_1 sit apart from the numbered bands; every constant name repeats its
     * value, so CODE_10024 equals 10024.
     */
    public static final int CODE_0 = 0;
    /**
     * Codes 1001 to 1008 are consecutive, and isRetryableCode returns false for each of them.
     */
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    /**
     * Five-digit codes start here and run up to CODE_14402; isRetryableCode returns false for all
     * of them.
     */
    public static final int CODE_10001 = 10001;
    public static final int CODE_10002 = 10002;
    public static final int CODE_10003 = 10003;
    public static final int CODE_10004 = 10004;
    public static final int CODE_10005 = 10005;
    public static final int CODE_10006 = 10006;
    public static final int CODE_10007 = 10007;
    public static final int CODE_10008 = 10008;
    public static final int CODE_10009 = 10009;
    public static final int CODE_10010 = 10010;
    public static final int CODE_10011 = 10011;
    public static final int CODE_10012 = 10012;
    public static final int CODE_10013 = 10013;
    public static final int CODE_10014 = 10014;
    public static final int CODE_10015 = 10015;
    public static final int CODE_10024 = 10024;
    public static final int CODE_10025 = 10025;
    public static final int CODE_10026 = 10026;
    public static final int CODE_10027 = 10027;
    public static final int CODE_10201 = 10201;
    public static final int CODE_10301 = 10301;
    public static final int CODE_10303 = 10303;
    public static final int CODE_10401 = 10401;
    public static final int CODE_10402 = 10402;
    public static final int CODE_10403 = 10403;
    public static final int CODE_10404 = 10404;
    public static final int CODE_10406 = 10406;
    public static final int CODE_10407 = 10407;
    public static final int CODE_10408 = 10408;
    public static final int CODE_10409 = 10409;
    public static final int CODE_10410 = 10410;
    public static final int CODE_10411 = 10411;
    public static final int CODE_10412 = 10412;
    public static final int CODE_10414 = 10414;
    public static final int CODE_10415 = 10415;
    public static final int CODE_10701 = 10701;
    public static final int CODE_10901 = 10901;
    public static final int CODE_10902 = 10902;
    public static final int CODE_10903 = 10903;
    public static final int CODE_11601 = 11601;
    public static final int CODE_11602 = 11602;
    public static final int CODE_11603 = 11603;
    public static final int CODE_11604 = 11604;
    public static final int CODE_12201 = 12201;
    public static final int CODE_12801 = 12801;
    public static final int CODE_12802 = 12802;
    public static final int CODE_12803 = 12803;
    public static final int CODE_12901 = 12901;
    public static final int CODE_14402 = 14402;
    /**
     * Codes 80014 to 80030 are consecutive, and isRetryableCode returns false for each of them.
     */
    public static final int CODE_80014 = 80014;
    public static final int CODE_80015 = 80015;
    public static final int CODE_80016 = 80016;
    public static final int CODE_80017 = 80017;
    public static final int CODE_80018 = 80018;
    public static final int CODE_80019 = 80019;
    public static final int CODE_80020 = 80020;
    public static final int CODE_80021 = 80021;
    public static final int CODE_80022 = 80022;
    public static final int CODE_80023 = 80023;
    public static final int CODE_80024 = 80024;
    public static final int CODE_80025 = 80025;
    public static final int CODE_80026 = 80026;
    public static final int CODE_80027 = 80027;
    public static final int CODE_80028 = 80028;
    public static final int CODE_80029 = 80029;
    public static final int CODE_80030 = 80030;
    /**
     * isRetryableCode returns true for three values in this band: CODE_90000, CODE_90006 and
     * CODE_90013.
     */
    public static final int CODE_90000 = 90000;
    public static final int CODE_90001 = 90001;
    public static final int CODE_90002 = 90002;
    public static final int CODE_90003 = 90003;
    public static final int CODE_90004 = 90004;
    public static final int CODE_90005 = 90005;
    public static final int CODE_90006 = 90006;
    public static final int CODE_90008 = 90008;
    public static final int CODE_90009 = 90009;
    public static final int CODE_90010 = 90010;
    public static final int CODE_90011 = 90011;
    public static final int CODE_90012 = 90012;
    public static final int CODE_90013 = 90013;
    public static final int CODE_90014 = 90014;
    public static final int CODE_90015 = 90015;
    public static final int CODE_90016 = 90016;
    public static final int CODE_90017 = 90017;
    public static final int CODE_90018 = 90018;
    public static final int CODE_90019 = 90019;
    public static final int CODE_90020 = 90020;
    public static final int CODE_90022 = 90022;
    public static final int CODE_90024 = 90024;
    public static final int CODE_90025 = 90025;
    public static final int CODE_90026 = 90026;
    public static final int CODE_90042 = 90042;
    public static final int CODE_90043 = 90043;
    public static final int CODE_90044 = 90044;
    public static final int CODE_90045 = 90045;
    public static final int CODE_90046 = 90046;
    public static final int CODE_90050 = 90050;
    public static final int CODE_90051 = 90051;
    public static final int CODE_90060 = 90060;
    public static final int CODE_90070 = 90070;
    public static final int CODE_90080 = 90080;
    public static final int CODE_MINUS_1 = -1;

    /**
     * Compares against literal numbers rather than the constants, so renumbering CODE_90000,
     * CODE_90006 or CODE_90013 would not change this check. Returns true only for 90000, 90006 and
     * 90013; for example 90006 gives true, while 90005, 0 and -1 give false.
     */
    public static boolean isRetryableCode(int code) {
        return code == 90000 || code == 90006 || code == 90013;
    }
}
