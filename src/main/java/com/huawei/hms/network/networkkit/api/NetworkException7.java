/*
 * Network exception under NetworkException4 whose three constructors pass message and cause
 * straight to the superclass unchanged.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkException7 extends NetworkException4 {
    private static final long serialVersionUID = 1L;

    public NetworkException7(String message) {
        super(message);
    }

    public NetworkException7(Throwable cause) {
        super(cause);
    }

    public NetworkException7(String message, Throwable cause) {
        super(message, cause);
    }
}
