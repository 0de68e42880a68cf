/*
 * OrderException subtype with three constructors, each passing its message, its cause or both
 * straight to the superclass.
 */
package com.huawei.hms.network.networkkit.api;

public class SdkRuntimeException extends OrderException {
    public SdkRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkRuntimeException(String message) {
        super(message);
    }

    public SdkRuntimeException(Throwable cause) {
        super(cause);
    }
}
