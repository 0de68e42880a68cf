/*
 * IOException that carries an HTTP status code, with -1 meaning no code was given.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    public static final int DEFAULT_STATUS_CODE = -1;
    private static final long serialVersionUID = 1;
    private final int statusCode;

    public int getStatusCode() {
        return this.statusCode;
    }

    @Deprecated
    public HttpStatusException(String message) {
        this(message, -1);
    }

    public HttpStatusException(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public HttpStatusException(String message, int statusCode, @Nullable Throwable th) {
        // The status is appended to the message, so ("Timeout", 504) reads "Timeout, status code:
        // 504". The cause may be null.
        super(message + ", status code: " + statusCode, th);
        this.statusCode = statusCode;
    }

    /**
     * The message defaults to "Http request failed", so 404 gives "Http request failed, status
     * code: 404".
     */
    public HttpStatusException(int statusCode) {
        this("Http request failed", statusCode);
    }
}
