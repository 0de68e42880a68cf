/*
 * Network request failure extending NetworkException4, built from a message, a cause or both, each
 * passed straight to the superclass constructor.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * network request异常
 */
public class NetworkRequestException extends NetworkException4 {
    private static final long serialVersionUID = -9183463795207839181L;

    public NetworkRequestException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetworkRequestException(String message) {
        super(message);
    }

    public NetworkRequestException(Throwable cause) {
        super(cause);
    }
}
