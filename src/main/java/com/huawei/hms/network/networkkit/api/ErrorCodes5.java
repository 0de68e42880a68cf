/*
 * Declares integer code constants: zero named as OK and eleven error codes between 1001 and 1014
 * with some numbers skipped.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 错误码定义
 *
 */
public interface ErrorCodes5 {

    int CODE_OK = 0;

    int ERROR_CODE_1001 = 1001;

    int ERROR_CODE_1002 = 1002;

    int ERROR_CODE_1003 = 1003;

    int ERROR_CODE_1005 = 1005;

    int ERROR_CODE_1007 = 1007;

    int ERROR_CODE_1008 = 1008;

    int ERROR_CODE_1009 = 1009;

    int ERROR_CODE_1010 = 1010;

    int ERROR_CODE_1011 = 1011;

    int ERROR_CODE_1013 = 1013;

    int ERROR_CODE_1014 = 1014;
}
