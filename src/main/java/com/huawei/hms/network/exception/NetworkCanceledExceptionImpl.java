/*
 * Concrete subclass that lets callers throw the abstract cancellation exception, passing the
 * message and optional cause unchanged to its parent.
 */
package com.huawei.hms.network.exception;

public class NetworkCanceledExceptionImpl extends com.huawei.hms.network.exception.NetworkCanceledException {
    public NetworkCanceledExceptionImpl(String message) {
        super(message);
    }

    public NetworkCanceledExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
