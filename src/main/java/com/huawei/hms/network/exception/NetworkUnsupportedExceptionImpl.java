/*
 * Concrete subclass that lets callers throw the abstract unsupported-capability exception, passing
 * the message and optional cause unchanged to its parent.
 */
package com.huawei.hms.network.exception;

public class NetworkUnsupportedExceptionImpl extends com.huawei.hms.network.exception.NetworkUnsupportedException {
    public NetworkUnsupportedExceptionImpl(String message) {
        super(message);
    }

    public NetworkUnsupportedExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
