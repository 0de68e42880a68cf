/*
 * Timeout exception under NetworkException7; its constructors forward the message, the cause or
 * both to the superclass without adding state.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 请求超时
 *
 */
public class NetworkTimeoutException extends NetworkException7 {
    private static final long serialVersionUID = 3314584235291940578L;

    public NetworkTimeoutException(Throwable cause) {
        super(cause);
    }

    public NetworkTimeoutException(String message) {
        super(message);
    }

    public NetworkTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
