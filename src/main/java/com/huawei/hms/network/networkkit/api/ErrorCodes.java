/*
 * Holds integer error code constants whose names only restate their values: one in the 1000s,
 * others in the 100s, a 202 and a run from 500 to 505.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 错误码类
 *
 */
public final class ErrorCodes{
    public static final int CODE_1010 = 1010;
    public static final int CODE_103 = 103;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_108 = 108;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_111 = 111;
    public static final int CODE_202 = 202;
    public static final int CODE_500 = 500;
    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_503 = 503;
    public static final int CODE_504 = 504;
    public static final int CODE_505 = 505;
}
