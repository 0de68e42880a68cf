package com.huawei.hms.network.networkkit.api;

/**
 * Thrown when a function is not implemented.
 *
 */
public class NotImplementedException extends RequestException {
    /**
     * A fixed serialVersionUID keeps serialized forms compatible if the class changes.
     */
    private static final long serialVersionUID = -8916315637200588896L;

    /**
     * Constructor.
     *
     * @param message     error message
     * @param throwable   the exception
     */
    public NotImplementedException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Constructor.
     *
     * @param message     error message
     */
    public NotImplementedException(String message) {
        super(message);
    }

    /**
     * Constructor.
     *
     * @param throwable   the exception
     */
    public NotImplementedException(Throwable throwable) {
        super(throwable);
    }
}
