/*
 * Shared integer and string constants.
 */
package com.huawei.hms.network.networkkit.api;

public interface SimConstants {

    /**
     * MODE_A and MODE_D are both 2, so one switch cannot have both as case labels and a value
     * cannot tell them apart.
     */
    int MODE_A = 2;

    int MODE_B = 0;

    int MODE_C = 1;

    int MODE_D = 2;

    int MODE_E = 3;

    int MODE_F = 4;

    int MODE_G = 5;

    String PLATFORM_HI3660 = "hi3660";

    String VSIM_BUSINESS_PERMISSION = "com.huawei.skytone.permission.VSIM_BUSSINESS";

    int LEVEL_1 = 1;

    int LEVEL_0 = 0;

    int LEVEL_NONE = -1;

    /**
     * FLAG_1 through FLAG_16 are the single bits 1, 2, 4, 8 and 16. They can be combined with |
     * and tested with &.
     */
    int FLAG_1 = 1;

    int FLAG_2 = 2;

    int FLAG_4 = 4;

    int FLAG_8 = 1 << 3;

    int FLAG_16 = 1 << 4;

    /**
     * CODE_0 and CODE_ZERO hold the same value, 0.
     */
    int CODE_0 = 0;

    int CODE_ZERO = 0;

    int CODE_1 = 1;

    interface Flag {
        int STATE_1 = 1;

        int STATE_2 = 2;
    }
}
