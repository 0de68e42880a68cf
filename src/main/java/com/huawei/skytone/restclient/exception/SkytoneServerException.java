package com.huawei.skytone.restclient.exception;

/**
 * 后台操作返回异常
 */
public class SkytoneServerException extends Exception {
    private static final long serialVersionUID = -8754190245240983777L;
    private int errorCode;

    /**
     * SkytoneServerException
     *
     * @param errorString 错误信息
     * @param errorCode   错误码
     */
    public SkytoneServerException(String errorString, int errorCode) {
        // The error text goes to the standard Exception message, so getMessage returns it.
        super(errorString);
        this.errorCode = errorCode;
    }

    /**
     * 获取错误码
     *
     * @return errorCode
     */
    public int getErrorCode2() {
        return errorCode;
    }
}
