/*
 * Exception type extending BaseException whose three constructors pass message and cause straight
 * to the superclass.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkException extends BaseException {
    public NetworkException() {
        super();
    }

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
