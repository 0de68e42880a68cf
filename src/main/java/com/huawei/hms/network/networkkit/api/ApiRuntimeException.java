/*
 * Unchecked exception whose four constructors pass the message, the cause or both straight to
 * RuntimeException, so callers need not declare it.
 */
package com.huawei.hms.network.networkkit.api;

public class ApiRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 4029025366392702726L;

    public ApiRuntimeException() {
        super();
    }

    public ApiRuntimeException(String message) {
        super(message);
    }

    public ApiRuntimeException(Throwable cause) {
        super(cause);
    }

    public ApiRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

}
