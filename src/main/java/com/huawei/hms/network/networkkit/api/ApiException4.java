package com.huawei.hms.network.networkkit.api;

/**
 * Exception with an optional message and cause.
 */
public class ApiException4 extends BaseException {

    /**
     * Constructor for ApiException4.
     */
    public ApiException4() {
        // All three constructors pass straight to BaseException and add no state of their own.
        super();
    }

    /**
     * Constructor for ApiException4.
     *
     * @param message exception information
     */
    public ApiException4(String message) {
        super(message);
    }

    /**
     * Constructor for ApiException4.
     *
     * @param message exception information
     * @param cause the cause exception
     */
    public ApiException4(String message, Throwable cause) {
        super(message, cause);
    }
}
