/*
 * Specializes OrderException; each of its three constructors forwards its message and cause
 * arguments unchanged to the superclass.
 */
package com.huawei.hms.network.networkkit.api;

public class SdkException2 extends OrderException {

    public SdkException2(String message, Throwable cause) {
        super(message, cause);
    }

    public SdkException2(String message) {
        super(message);
    }

    public SdkException2(Throwable cause) {
        super(cause);
    }
}
