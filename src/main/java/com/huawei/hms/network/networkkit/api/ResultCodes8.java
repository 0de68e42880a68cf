/*
 * Int result constants whose names restate their values: 100 to 104, 120 to 123, 130 to 136, and
 * 150. As compile-time constants they are copied into the calling code, so a changed value needs
 * the callers rebuilt.
 */
package com.huawei.hms.network.networkkit.api;

public class ResultCodes8 {
    /**
     * Declared first although it is the largest value; declaration order has no effect.
     */
    public static final int RESULT_CODE_150 = 150;

    public static final int RESULT_CODE_100 = 100;

    public static final int RESULT_CODE_101 = 101;

    public static final int RESULT_CODE_102 = 102;

    public static final int RESULT_CODE_103 = 103;
    public static final int RESULT_CODE_104 = 104;
    public static final int RESULT_CODE_120 = 120;
    public static final int RESULT_CODE_121 = 121;
    public static final int RESULT_CODE_122 = 122;
    public static final int RESULT_CODE_123 = 123;
    public static final int RESULT_CODE_130 = 130;
    public static final int RESULT_CODE_131 = 131;
    public static final int RESULT_CODE_132 = 132;
    public static final int RESULT_CODE_133 = 133;

    public static final int RESULT_CODE_134 = 134;

    public static final int RESULT_CODE_135 = 135;

    public static final int RESULT_CODE_136 = 136;
}
