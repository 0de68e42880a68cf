package com.huawei.hms.network.exception;

import com.huawei.hms.network.networkkit.api.NetworkException;

/**
 * Represents the exceptions of the internal processing error.
 */
public abstract class NetworkInternalException extends NetworkException {
    /**
     * Constructor of the NetworkInternalException class
     *
     * @param message exception cause information.
     */
    public NetworkInternalException(String message) {
        // Passes the message unchanged to NetworkException, so no cause is recorded here.
        super(message);
    }

    /**
     * Constructor of the NetworkInternalException class, saving information about exception causes
     * and raw exception causes.
     *
     * @param message exception cause information.
     * @param cause raw exception cause.
     */
    public NetworkInternalException(String message, Throwable cause) {
        // Forwards both values unchanged, keeping the original cause available to anyone catching
        // this exception.
        super(message, cause);
    }
}
