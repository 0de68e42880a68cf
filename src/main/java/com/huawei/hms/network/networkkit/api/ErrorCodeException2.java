/*
 * Extends ErrorCodeException with an optional sub-code and a set of int constants, HTTP status
 * values and small numeric codes among them, for callers to pass as error codes.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 带自定义错误码的异常类
 *
 *
 */
public class ErrorCodeException2 extends ErrorCodeException {
    /**
     * 请求成功的返回码
     */
    public static final int HTTP_OK = 200;
    /**
     * 请求未正确提交
     */
    public static final int HTTP_BAD_REQUEST = 400;

    /**
     * 错误码1
     */
    public static final int CODE_1 = 1;

    /**
     * 错误码2
     */
    public static final int CODE_2 = 2;

    /**
     * 错误码3
     */
    public static final int CODE_3 = 3;

    /**
     * 错误码4
     */
    public static final int CODE_4 = 4;

    /**
     * 错误码5
     */
    public static final int CODE_5 = 5;

    /**
     * 错误码A
     */
    public static final int ERROR_CODE_A = 205524993;

    /**
     * 错误码B
     */
    public static final int ERROR_CODE_B = 205524994;

    /**
     * 未经过授权登录
     */
    public static final int HTTP_UNAUTHORIZED = 401;

    /**
     * 服务器服务禁止访问
     */
    public static final int HTTP_FORBIDDEN = 403;

    /**
     * 服务器内部发生错误
     */
    public static final int HTTP_SERVER_ERROR = 500;

    /**
     * 服务器不可用
     */
    public static final int HTTP_UNAVAILABLE = 503;
    /**
     * 子错误码
     */
    private int mSubCode;

    /**
     * Leaves the sub-code at its default of 0, so getSubCode cannot tell this case from an
     * explicit sub-code of 0.
     */
    public ErrorCodeException2(String msg, int errorCode) {
        super(msg, errorCode);
    }

    /**
     * 详细错误信息构造
     *
     * @param msg 错误信息
     * @param errorCode 错误码
     * @param subCode 子错误码
     */
    public ErrorCodeException2(String msg, int errorCode, int subCode) {
        // Delegates to the two-argument constructor so the superclass stores the message and main
        // code before the sub-code is set.
        this(msg, errorCode);
        mSubCode = subCode;
    }

    /**
     * Returns 0 when the object was built without a sub-code.
     */
    public int getSubCode() {
        return mSubCode;
    }

}
