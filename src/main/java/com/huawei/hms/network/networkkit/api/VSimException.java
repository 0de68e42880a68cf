/*
 * Adds no state: the three constructors pass message and cause unchanged to BaseException, so it
 * differs from its parent only by type, which callers can catch separately.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Network failure while no Wi-Fi is connected; each constructor forwards to BaseException.
 */
public class VSimException extends BaseException {
    public VSimException() {
        super();
    }

    public VSimException(String message) {
        super(message);
    }

    public VSimException(String message, Throwable cause) {
        super(message, cause);
    }
}
