package com.huawei.hms.network.networkkit.api;

/**
 *  错误异常基类定义
 */
public class ErrorCodeException3 extends Exception {
    private static final long serialVersionUID = -8754190245240983777L;

    /**
     * Fixed at construction time.
     */
    private final int errorCode;

    /**
     * constructor
     *
     * @param message 错误信息
     * @param errorCode 错误码
     */
    public ErrorCodeException3(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * 获取错误码
     *
     * @return errorCode 错误码
     */
    public int getErrorCode() {
        return this.errorCode;
    }
}
