/*
 * Concrete subclass that lets callers throw the abstract internal-error exception, passing the
 * message and optional cause unchanged to its parent.
 */
package com.huawei.hms.network.exception;

public class NetworkInternalExceptionImpl extends com.huawei.hms.network.exception.NetworkInternalException {
    public NetworkInternalExceptionImpl(String message) {
        super(message);
    }

    public NetworkInternalExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
