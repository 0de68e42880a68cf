/*
 * Holds one of two outcomes: the message constructor leaves exception null and the exception
 * constructor leaves message null, so callers can test getException() for null.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Result of an HTTP protocol request: the response message on success, otherwise the exception
 * the request failed with.
 */
public class HttpResponse {
    private final String message;

    private final BaseException exception;

    /**
     * Successful response.
     *
     * @param message response message
     */
    public HttpResponse(String message) {
        this.message = message;
        // A null exception is what marks this instance as a success.
        this.exception = null;
    }

    /**
     * Failed response.
     *
     * @param exception the failure
     */
    public HttpResponse(BaseException exception) {
        this.message = null;
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    public BaseException getException() {
        return exception;
    }
}
