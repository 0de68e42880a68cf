package com.huawei.hms.network.exception;

import com.huawei.hms.network.networkkit.api.NetworkException;

/**
 * Represents the exceptions of unsupported capabilities.
 */
public abstract class NetworkUnsupportedException extends NetworkException {
    /**
     * Constructor of the NetworkUnsupportedException class
     *
     * @param message exception cause information.
     */
    public NetworkUnsupportedException(String message) {
        // Passes the message unchanged to NetworkException, so no cause is recorded here.
        super(message);
    }

    /**
     * Constructor of the NetworkUnsupportedException class, saving information about exception causes
     * and raw exception causes.
     *
     * @param message exception cause information.
     * @param cause raw exception cause.
     */
    public NetworkUnsupportedException(String message, Throwable cause) {
        // Forwards both values unchanged, keeping the original cause available to anyone catching
        // this exception.
        super(message, cause);
    }
}
