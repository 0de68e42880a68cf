package com.huawei.hms.network.networkkit.api;

/**
 * An unchecked exception, so callers are not forced to catch it.
 */
public class NetworkKitException4 extends RuntimeException {

    /**
     * Create NetworkKitException4 instance.
     *
     * @param message exception message
     */
    public NetworkKitException4(String message) {
        super(message);
    }

    /**
     * Create NetworkKitException4 instance.
     *
     * @param message exception message
     * @param cause   cause throwable
     */
    public NetworkKitException4(String message, Throwable cause) {
        super(message, cause);
    }
}
