/*
 * Shared integer and string constants with no behaviour. Many names carry the same value:
 * VALUE_ONE, DEFAULT_VALUE_ONE, STATUS_ONE, CODE_ONE and CODE_ONE_F are all 1, and
 * STATUS_MINUS_ONE, VSIM_NONE, CHANNEL_MINUS_ONE, CODE_MINUS_ONE and CODE_MINUS_ONE_I are all -1.
 * A value read back at runtime therefore does not tell which name produced it. The VALUE_STR
 * constants are strings, so they match string fields and never equal the int constants with the
 * same digit. The two VSIM strings are Android broadcast action names, usable in an IntentFilter,
 * and the StatusOptions fields are implicitly public static final.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 常量类
 *
 */
public class NetworkConstants2 {

    /**
     * HTTP 302状态码
     */
    public static final int HTTP_STATUS_FOUND = 302;

    /**
     * HTTP 305状态码
     */
    public static final int HTTP_STATUS_USE_PROXY = 305;

    /**
     * 1.
     */
    public static final int VALUE_ONE = 1;

    /**
     * 14.
     */
    public static final int VALUE_FOURTEEN = 14;

    /**
     * 1.
     */
    public static final int DEFAULT_VALUE_ONE = 1;

    /**
     * -1
     */
    public static final int STATUS_MINUS_ONE = -1;
    /**
     * 0
     */
    public static final int STATUS_ZERO = 0;
    /**
     * 1
     */
    public static final int STATUS_ONE = 1;
    /**
     * 2
     */
    public static final int STATUS_TWO = 2;
    /**
     * 3
     */
    public static final int STATUS_THREE = 3;
    /**
     * 4
     */
    public static final int STATUS_FOUR = 4;
    /**
     * 5
     */
    public static final int STATUS_FIVE = 5;
    /**
     * 6
     */
    public static final int STATUS_SIX = 6;
    /**
     * 7
     */
    public static final int STATUS_SEVEN = 7;
    /**
     * 8
     */
    public static final int STATUS_EIGHT = 8;
    /**
     * Android package name; SKYTONE_VERSION_CODE below is an integer versionCode kept next to it.
     */
    public static final String SKYTONE_PACKAGE_NAME = "com.huawei.skytone";
    public static final int SKYTONE_VERSION_CODE = 20601300;

    /**
     * This is 0, unlike Android's Activity.RESULT_OK, which is -1, so don't mix the two when
     * comparing results.
     */
    public static final int RESULT_OK = 0;

    /**
     * Error codes are grouped by hundreds: 101 to 105, 201 to 204, and 301 alone.
     */
    public static final int ERROR_CODE_101 = 101;

    public static final int ERROR_CODE_102 = 102;

    public static final int ERROR_CODE_103 = 103;

    public static final int ERROR_CODE_104 = 104;

    public static final int ERROR_CODE_105 = 105;

    public static final int ERROR_CODE_201 = 201;

    public static final int ERROR_CODE_202 = 202;

    public static final int ERROR_CODE_203 = 203;

    public static final int ERROR_CODE_204 = 204;

    public static final int ERROR_CODE_301 = 301;

    /**
     * VSIM 数据状态广播 action.
     */
    public static final String VSIM_DATA_STATUS_ACTION = "com.huawei.vsim.action.VSIM_DATA_STATUS_RPT";

    /**
     * VSIM_RELAY_SYS_INFO_ACTION.
     */
    public static final String VSIM_RELAY_SYS_INFO_ACTION = "com.huawei.vsim.action.VSIM_RELAY_SYS_INFO";
    /**
     * "1".
     */
    public static final String VALUE_STR_ONE = "1";
    /**
     * "2".
     */
    public static final String VALUE_STR_TWO = "2";
    /**
     * "3".
     */
    public static final String VALUE_STR_THREE = "3";
    /**
     * -1.
     */
    public static final int VSIM_NONE = -1;
    /**
     * 0.
     */
    public static final int VSIM_ZERO = 0;
    /**
     * 1.
     */
    public static final int VSIM_ONE = 1;
    /**
     * 2.
     */
    public static final int VSIM_TWO = 2;

    /**
     * 0.
     */
    public static final int STATE_ZERO = 0;
    /**
     * 1.
     */
    public static final int STATE_ONE = 1;
    /**
     * 2.
     */
    public static final int STATE_TWO = 2;
    /**
     * 1.
     */
    public static final int ACTION_ONE = 1;
    /**
     * 1.
     */
    public static final int SCENE_ONE = 1;
    /**
     * 1.
     */
    public static final int LEVEL_ONE = 1;
    /**
     * 2.
     */
    public static final int LEVEL_TWO = 2;
    /**
     * 3.
     */
    public static final int LEVEL_THREE = 3;
    /**
     * 4.
     */
    public static final int LEVEL_FOUR = 4;
    /**
     * 5.
     */
    public static final int LEVEL_FIVE = 5;

    /**
     * 1.
     */
    public static final int TYPE_ONE = 1;
    /**
     * 2.
     */
    public static final int TYPE_TWO = 2;
    /**
     * 5.
     */
    public static final int TYPE_FIVE = 5;
    /**
     * Holds 1, the counterpart of CHANNEL_ZERO and CHANNEL_MINUS_ONE below.
     */
    public static final int CHANNEL_ONE = 1;
    /**
     * 0.
     */
    public static final int CHANNEL_ZERO = 0;
    /**
     * -1.
     */
    public static final int CHANNEL_MINUS_ONE = -1;
    /**
     * 0.
     */
    public static final int CODE_ZERO = 0;
    /**
     * 1.
     */
    public static final int CODE_ONE = 1;
    /**
     * 2.
     */
    public static final int CODE_TWO = 2;

    /**
     * -1.
     */
    public static final int CODE_MINUS_ONE = -1;
    /**
     * 1.
     */
    public static final int CODE_ONE_F = 1;
    /**
     * 2.
     */
    public static final int CODE_TWO_G = 2;

    /**
     * 3.
     */
    public static final int CODE_THREE = 3;

    /**
     * -1.
     */
    public static final int CODE_MINUS_ONE_I = -1;
    /**
     * 4.
     */
    public static final int CODE_FOUR = 4;

    /**
     * StatusOptions.
     */
    public interface StatusOptions {
        /**
         * 0.
         */
        int MODE_ZERO = 0;

        /**
         * 1.
         */
        int MODE_ONE = 1;

        /**
         * 2.
         */
        int MODE_TWO = 2;
    }

}
