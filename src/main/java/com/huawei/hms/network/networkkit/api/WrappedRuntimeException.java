/*
 * Adds nothing to RequestException but its type: the three constructors forward message and cause
 * unchanged, so callers tell this case apart only by its class.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Request failure on an IO error while Wi-Fi is connected (a bad Wi-Fi), told apart from the
 * network failure (ServiceException4) so that callers may retry.
 */
public class WrappedRuntimeException extends RequestException {
    private static final long serialVersionUID = -3010372546297435165L;

    public WrappedRuntimeException(String message) {
        super(message);
    }

    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }
}
