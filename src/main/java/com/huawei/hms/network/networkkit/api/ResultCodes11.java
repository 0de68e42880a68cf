/*
 * Declares integer result codes as interface constants. Each value equals its name suffix, and 0
 * sits beside codes that range from 18001 to 18302.
 */
package com.huawei.hms.network.networkkit.api;

public interface ResultCodes11 {

    int CODE_18302 = 18302;

    int CODE_18301 = 18301;

    int CODE_0 = 0;

    int CODE_18105 = 18105;

    int CODE_18106 = 18106;

    int CODE_18107 = 18107;

    int CODE_18201 = 18201;

    int CODE_18202 = 18202;

    int CODE_18203 = 18203;

    int CODE_18204 = 18204;

    int CODE_18205 = 18205;

    int CODE_18206 = 18206;

    int CODE_18207 = 18207;

    int CODE_18003 = 18003;

    int CODE_18001 = 18001;

    int CODE_18002 = 18002;

    int CODE_18004 = 18004;
}
