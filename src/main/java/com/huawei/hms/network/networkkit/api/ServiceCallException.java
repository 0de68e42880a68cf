/*
 * Checked exception for a failed service call, offering four constructors: no arguments, a
 * message, a message with a cause, or a cause alone.
 */
package com.huawei.hms.network.networkkit.api;

public class ServiceCallException extends Exception {
    private static final long serialVersionUID = -596347544937453544L;

    public ServiceCallException() {
        super();
    }

    public ServiceCallException(String message) {
        super(message);
    }

    public ServiceCallException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceCallException(Throwable cause) {
        super(cause);
    }
}
