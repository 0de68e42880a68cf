/*
 * Exception with no behavior of its own; each constructor passes its message, its cause, or both
 * straight to RequestException.
 */
package com.huawei.hms.network.networkkit.api;

public class ApiException2 extends RequestException {

    public ApiException2(String detailMessage) {
        super(detailMessage);
    }

    public ApiException2(String detailMessage,
        Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiException2(Throwable cause) {
        super(cause);
    }
}
