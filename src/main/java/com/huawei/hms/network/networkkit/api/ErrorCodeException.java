package com.huawei.hms.network.networkkit.api;

/**
 * 含错误码的异常
 *
 */
public abstract class ErrorCodeException extends Exception {
    private int code;

    private String message;

    /**
     * 构造函数
     *
     * @param message 错误信息
     * @param code 错误码
     */
    public ErrorCodeException(String message, int code) {
        this.code = code;
        this.message = message;
    }

    /**
     * getCode
     *
     * @return int
     */
    public int getCode() {
        return code;
    }

    /**
     * getDetailMessage
     *
     * @return String
     */
    public String getDetailMessage() {
        return message;
    }

    /**
     * For example, code 5 with message x gives " code: 5 message: x".
     */
    @Override
    public String getMessage() {
        return " code: " + code + " message: " + message;
    }
}
