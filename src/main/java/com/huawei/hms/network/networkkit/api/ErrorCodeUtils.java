/*
 * Central table of integer result codes plus three helpers that each test a code for membership in
 * a small fixed set. The codes are grouped roughly by leading digits, but they are not kept in
 * numeric order.
 */
package com.huawei.hms.network.networkkit.api;

public class ErrorCodeUtils {

    /**
     * Each ERROR_ name spells out its own value, so changing a value without renaming would make
     * the name lie. Because these are compile-time constants, callers inline them, and code
     * compiled against an old value keeps it until rebuilt.
     */
    public static final int ERROR_0 = 0;
    public static final int ERROR_10001 = 10001;
    public static final int ERROR_10002 = 10002;
    public static final int ERROR_10003 = 10003;
    public static final int ERROR_10004 = 10004;
    public static final int ERROR_10005 = 10005;
    public static final int ERROR_10006 = 10006;
    public static final int ERROR_10007 = 10007;
    public static final int ERROR_10008 = 10008;
    public static final int ERROR_10009 = 10009;
    public static final int ERROR_10010 = 10010;
    public static final int ERROR_10011 = 10011;
    public static final int ERROR_10012 = 10012;

    public static final int ERROR_10015 = 10015;

    public static final int ERROR_10021 = 10021;
    public static final int ERROR_10022 = 10022;
    public static final int ERROR_10023 = 10023;
    public static final int ERROR_10024 = 10024;
    public static final int ERROR_10025 = 10025;

    public static final int ERROR_10026 = 10026;
    public static final int ERROR_10027 = 10027;
    /**
     * From here on the list leaves numeric order: 10606 and 10901 come before 11601–11607, and
     * then 10201–10410 follow. Search the whole class before adding a value, so you don't add a
     * duplicate.
     */
    public static final int ERROR_10606 = 10606;
    public static final int ERROR_10901 = 10901;
    public static final int ERROR_11601 = 11601;
    public static final int ERROR_11602 = 11602;
    public static final int ERROR_11603 = 11603;
    public static final int ERROR_11604 = 11604;
    public static final int ERROR_11605 = 11605;
    public static final int ERROR_11606 = 11606;
    public static final int ERROR_11607 = 11607;
    public static final int ERROR_10201 = 10201;
    public static final int ERROR_10301 = 10301;
    public static final int ERROR_10401 = 10401;
    public static final int ERROR_10402 = 10402;
    public static final int ERROR_10403 = 10403;
    public static final int ERROR_10404 = 10404;
    public static final int ERROR_10406 = 10406;
    public static final int ERROR_10407 = 10407;
    public static final int ERROR_10408 = 10408;
    public static final int ERROR_10409 = 10409;
    public static final int ERROR_10410 = 10410;
    public static final int ERROR_10701 = 10701;
    public static final int ERROR_12201 = 12201;
    public static final int ERROR_12801 = 12801;
    public static final int ERROR_12802 = 12802;
    public static final int ERROR_12803 = 12803;
    public static final int ERROR_12901 = 12901;
    public static final int ERROR_13801 = 13801;
    public static final int ERROR_13802 = 13802;
    public static final int ERROR_14001 = 14001;
    public static final int ERROR_14002 = 14002;
    public static final int ERROR_14003 = 14003;
    public static final int ERROR_14101 = 14101;
    public static final int ERROR_14102 = 14102;

    public static final int ERROR_14105 = 14105;
    public static final int ERROR_14301 = 14301;
    public static final int ERROR_14302 = 14302;
    public static final int ERROR_14303 = 14303;
    public static final int ERROR_14401 = 14401;
    public static final int ERROR_14402 = 14402;
    public static final int ERROR_15000 = 15000;
    /**
     * CODE_15000 has the same value as ERROR_15000, so the two match each other in comparisons.
     * Both cannot appear as case labels in one switch, since that is a duplicate-label compile
     * error.
     */
    public static final int CODE_15000 = 15000;
    public static final int ERROR_15001 = 15001;
    public static final int ERROR_15002 = 15002;
    public static final int ERROR_15003 = 15003;
    public static final int ERROR_15004 = 15004;
    public static final int ERROR_15005 = 15005;
    /**
     * Same value as ERROR_15005, with the same switch-label limit as CODE_15000.
     */
    public static final int CODE_15005 = 15005;
    public static final int ERROR_15006 = 15006;
    public static final int ERROR_15007 = 15007;
    public static final int ERROR_15008 = 15008;
    public static final int ERROR_15009 = 15009;
    public static final int ERROR_15010 = 15010;
    public static final int ERROR_15011 = 15011;
    public static final int ERROR_15012 = 15012;
    public static final int ERROR_15013 = 15013;
    public static final int ERROR_15014 = 15014;
    public static final int ERROR_15015 = 15015;
    public static final int ERROR_15016 = 15016;
    public static final int ERROR_15017 = 15017;
    public static final int ERROR_16001 = 16001;
    public static final int ERROR_17001 = 17001;

    public static final int ERROR_17002 = 17002;
    public static final int ERROR_17003 = 17003;
    public static final int ERROR_17004 = 17004;
    public static final int ERROR_17005 = 17005;
    public static final int ERROR_18001 = 18001;

    public static final int ERROR_18002 = 18002;

    public static final int ERROR_18003 = 18003;

    public static final int ERROR_18004 = 18004;
    public static final int ERROR_18007 = 18007;

    public static final int ERROR_18008 = 18008;

    public static final int ERROR_20001 = 20001;
    public static final int ERROR_20002 = 20002;
    public static final int ERROR_21000 = 21000;
    public static final int ERROR_21001 = 21001;
    public static final int ERROR_21003 = 21003;
    public static final int ERROR_21004 = 21004;
    public static final int ERROR_21005 = 21005;
    public static final int ERROR_21006 = 21006;
    /**
     * This block holds the three codes isNetworkError accepts (90000, 90006, 90013) and two of the
     * four isLoginExpired accepts (90042, 90047).
     */
    public static final int ERROR_90000 = 90000;
    public static final int ERROR_90001 = 90001;
    public static final int ERROR_90004 = 90004;
    public static final int ERROR_90005 = 90005;
    public static final int ERROR_90006 = 90006;
    public static final int ERROR_90008 = 90008;
    public static final int ERROR_90009 = 90009;
    public static final int ERROR_90010 = 90010;
    public static final int ERROR_90011 = 90011;
    public static final int ERROR_90012 = 90012;

    public static final int ERROR_90013 = 90013;

    public static final int ERROR_90014 = 90014;
    public static final int ERROR_90015 = 90015;
    public static final int ERROR_90016 = 90016;
    public static final int ERROR_90017 = 90017;
    public static final int ERROR_90018 = 90018;
    public static final int ERROR_90019 = 90019;
    public static final int ERROR_90020 = 90020;
    public static final int ERROR_90021 = 90021;
    public static final int ERROR_90022 = 90022;
    public static final int ERROR_90024 = 90024;
    public static final int ERROR_90025 = 90025;
    public static final int ERROR_90026 = 90026;
    public static final int ERROR_90027 = 90027;
    public static final int ERROR_90028 = 90028;
    public static final int ERROR_90029 = 90029;

    public static final int ERROR_90030 = 90030;

    public static final int ERROR_90031 = 90031;

    public static final int ERROR_90032 = 90032;
    public static final int ERROR_90033 = 90033;
    public static final int ERROR_90034 = 90034;

    public static final int ERROR_90035 = 90035;
    public static final int ERROR_90036 = 90036;
    public static final int ERROR_90037 = 90037;
    public static final int ERROR_90038 = 90038;
    public static final int ERROR_90039 = 90039;
    public static final int ERROR_90040 = 90040;
    public static final int ERROR_90041 = 90041;
    public static final int ERROR_90042 = 90042;
    public static final int ERROR_90043 = 90043;
    public static final int ERROR_90044 = 90044;
    public static final int ERROR_90045 = 90045;
    public static final int ERROR_90046 = 90046;
    public static final int ERROR_90047 = 90047;

    public static final int ERROR_90048 = 90048;
    public static final int ERROR_90049 = 90049;
    public static final int ERROR_90050 = 90050;
    /**
     * Same value as ERROR_90050, so only one of the two can label a case in a switch.
     */
    public static final int CODE_90050 = 90050;

    public static final int ERROR_90051 = 90051;
    public static final int ERROR_90052 = 90052;

    public static final int ERROR_90053 = 90053;

    public static final int ERROR_90054 = 90054;

    public static final int ERROR_90055 = 90055;

    public static final int ERROR_90056 = 90056;

    public static final int ERROR_90060 = 90060;

    /**
     * The 8xxxx codes come after the 900xx ones and are out of order among themselves: 80027–80031
     * are listed after 85001.
     */
    public static final int ERROR_80003 = 80003;
    public static final int ERROR_80004 = 80004;
    public static final int ERROR_80005 = 80005;
    public static final int ERROR_80006 = 80006;
    public static final int ERROR_80007 = 80007;
    public static final int ERROR_80008 = 80008;
    public static final int ERROR_80009 = 80009;
    public static final int ERROR_80010 = 80010;
    public static final int ERROR_80011 = 80011;
    public static final int ERROR_80014 = 80014;
    public static final int ERROR_80015 = 80015;
    public static final int ERROR_80016 = 80016;
    public static final int ERROR_80017 = 80017;
    public static final int ERROR_80018 = 80018;
    public static final int ERROR_80019 = 80019;
    public static final int ERROR_80020 = 80020;
    public static final int ERROR_80021 = 80021;
    public static final int ERROR_80022 = 80022;
    public static final int ERROR_80023 = 80023;
    public static final int ERROR_80024 = 80024;
    public static final int ERROR_80025 = 80025;
    public static final int ERROR_80026 = 80026;
    public static final int ERROR_82001 = 82001;
    public static final int ERROR_83000 = 83000;
    public static final int ERROR_83001 = 83001;
    public static final int ERROR_83002 = 83002;
    public static final int ERROR_85000 = 85000;
    public static final int ERROR_85001 = 85001;
    public static final int ERROR_80027 = 80027;
    public static final int ERROR_80028 = 80028;
    public static final int ERROR_80029 = 80029;
    public static final int ERROR_80030 = 80030;
    public static final int ERROR_80031 = 80031;

    /**
     * These are the only negative and single-digit codes; they fall outside every set the helpers
     * test, so each helper returns false for them.
     */
    public static final int ERROR_MINUS_1 = -1;
    public static final int ERROR_1 = 1;

    /**
     * Exact match against three values, not a range test: 90006 returns true, but an int such as
     * 90007, which lies between two accepted codes, returns false.
     */
    public static boolean isNetworkError(int errorCode){
        return (errorCode == ERROR_90000 || errorCode == ERROR_90006 || errorCode == ERROR_90013);
    }

    /**
     * Accepts four codes from two blocks: 10024 and 10025, plus 90042 and 90047. This set shares
     * no value with isNetworkError's, so no code currently passes both.
     */
    public static boolean isLoginExpired(int errorCode){
        return (errorCode == ERROR_90042 || errorCode == ERROR_10024
                || errorCode == ERROR_10025 || errorCode == ERROR_90047);
    }

    /**
     * True only for 16001, the code the block cache keeps when the server gives no blocks for the
     * requested version.
     */
    public static boolean isNoDataCode(int errorCode) {
        return errorCode == ERROR_16001;
    }
}
