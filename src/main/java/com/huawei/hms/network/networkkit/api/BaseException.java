package com.huawei.hms.network.networkkit.api;

/**
 * This class implements the abstract BaseException.
 */
public abstract class BaseException extends Exception {
    /**
     * Constructor of BaseException.
     */
    public BaseException() {
        // Subclasses use one of these constructors to pass an optional message and an optional
        // cause to Exception.
        super();
    }

    /**
     * Constructor of BaseException.
     *
     * @param message the exception message.
     */
    public BaseException(String message) {
        super(message);
    }

    /**
     * Constructor of BaseException.
     *
     * @param message the exception message.
     * @param throwable the Throwable instance.
     */
    public BaseException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
