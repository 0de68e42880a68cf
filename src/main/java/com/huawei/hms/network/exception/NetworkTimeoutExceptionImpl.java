/*
 * Concrete subclass of the timeout exception that can be thrown directly, passing the message and
 * optional cause unchanged to its parent constructor.
 */
package com.huawei.hms.network.exception;

public class NetworkTimeoutExceptionImpl extends com.huawei.hms.network.networkkit.api.NetworkTimeoutException {
    public NetworkTimeoutExceptionImpl(String message) {
        super(message);
    }

    public NetworkTimeoutExceptionImpl(String message, Throwable cause) {
        super(message, cause);
    }
}
