/*
 * Carries a request outcome as a status code plus either a message or a throwable, and classifies
 * it through isSuccess and isError.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkResult {
    public static final int CODE_OK = 200;
    public static final int CODE_ERROR = 400;
    public static final int CODE_UNKNOWN = -1;

    private int code;
    private String message;
    private Throwable exception;

    public NetworkResult() {
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * 请求是否失败
     *
     * @return 是否失败
     */
    public boolean isError() {
        // Both isError and isSuccess return false for a code such as 300, for the default 0, and
        // for CODE_UNKNOWN (-1) set by the Throwable constructor.
        return code >= CODE_ERROR;
    }

    /**
     * 请求是否成功
     *
     * @return 是否成功
     */
    public boolean isSuccess() {
        return code == CODE_OK;
    }

    public NetworkResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public NetworkResult(Throwable throwable) {
        this.code = CODE_UNKNOWN;
        this.exception = throwable;
    }
}
