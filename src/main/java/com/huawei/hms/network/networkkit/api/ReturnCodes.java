/*
 * Interface constants, each implicitly public static final with a value equal to its name's
 * suffix; they form the runs 1 to 5, 20 to 25, 40 to 43, 60 to 71 and 80 to 86, plus 100, 101,
 * 102, 105, 108 and 110.
 */
package com.huawei.hms.network.networkkit.api;

public interface ReturnCodes {

    /**
     * 返回码
     */
    int CODE_70 = 70;

    /**
     * 返回码
     */
    int CODE_71 = 71;

    /**
     * 返回码
     */
    int CODE_80 = 80;

    /**
     * 返回码
     */
    int CODE_81 = 81;

    /**
     * 返回码
     */
    int CODE_82 = 82;

    /**
     * 返回码
     */
    int CODE_83 = 83;

    /**
     * 返回码
     */
    int CODE_84 = 84;

    /**
     * 返回码
     */
    int CODE_85 = 85;

    /**
     * 返回码
     */
    int CODE_86 = 86;

    /**
     * 返回码
     */
    int CODE_100 = 100;

    /**
     * 返回码
     */
    int CODE_101 = 101;

    /**
     * 返回码
     */
    int CODE_102 = 102;

    /**
     * 返回码
     */
    int CODE_108 = 108;

    /**
     * 返回码
     */
    int CODE_110 = 110;

    /**
     * From here on the constants carry no doc comment.
     */
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;
    int CODE_4 = 4;
    int CODE_5 = 5;
    int CODE_20 = 20;
    int CODE_21 = 21;
    int CODE_22 = 22;
    int CODE_23 = 23;
    int CODE_24 = 24;
    int CODE_25 = 25;
    int CODE_40 = 40;
    int CODE_41 = 41;
    int CODE_42 = 42;
    int CODE_43 = 43;
    /**
     * Declared out of numeric order, between 43 and 60.
     */
    int CODE_105 = 105;
    int CODE_60 = 60;
    int CODE_61 = 61;
    int CODE_62 = 62;
    int CODE_63 = 63;
    int CODE_64 = 64;
    int CODE_65 = 65;
    int CODE_66 = 66;
    int CODE_67 = 67;
    int CODE_68 = 68;
    int CODE_69 = 69;
}
