package com.huawei.hms.network.networkkit.api;

/**
 * SDK异常
 *
 */
public class SdkException extends NetworkException7 {
    /**
     * Fixed so serialized instances stay compatible while the fields are unchanged.
     */
    private static final long serialVersionUID = 8698475141020356785L;

    /**
     * 构造方法
     *
     * @param message 错误信息
     * @param cause 抛出的异常
     */
    public SdkException(String message, Throwable cause) {
        // Each constructor only forwards to NetworkException7, so message and cause handling
        // follow that class.
        super(message, cause);
    }

    /**
     * 构造方法
     *
     * @param message 错误信息
     */
    public SdkException(String message) {
        super(message);
    }

    /**
     * 构造方法
     *
     * @param cause 抛出的异常
     */
    public SdkException(Throwable cause) {
        super(cause);
    }
}
