/*
 * Exception for failed requests, whose constructors take a message, a cause, or both.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Base of the request failures of the HTTP layer (no network, unknown host, IO error, encoding
 * failure). It is a NetworkException2, so request methods declaring that type cover all of them.
 */
public class RequestException extends NetworkException2 {
    private static final long serialVersionUID = 4626271577853637617L;

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }

    public RequestException(Throwable cause) {
        // With only a cause, the cause's toString text becomes the message; a null cause leaves
        // the message null.
        super(cause == null ? null : cause.toString());
        initCause(cause);
    }
}
