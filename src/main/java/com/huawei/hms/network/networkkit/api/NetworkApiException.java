/*
 * Network API exception that only forwards a cause, a message, or both to RequestException; it
 * adds no fields or logic of its own.
 */
package com.huawei.hms.network.networkkit.api;

/**
 *  Network api异常
 */
public class NetworkApiException extends RequestException {
    private static final long serialVersionUID = -9183463795207839181L;

    public NetworkApiException(Throwable cause) {
        super(cause);
    }

    public NetworkApiException(String message) {
        super(message);
    }

    public NetworkApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
