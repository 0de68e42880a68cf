/*
 * Exception type extending BaseException, with constructors for no arguments, a message, or a
 * message with a cause.
 */
package com.huawei.hms.network.networkkit.api;

public class BaseServiceException extends BaseException {
    public BaseServiceException() {
    }

    public BaseServiceException(String message) {
        super(message);
    }

    public BaseServiceException(String message, Throwable th) {
        super(message, th);
    }
}
