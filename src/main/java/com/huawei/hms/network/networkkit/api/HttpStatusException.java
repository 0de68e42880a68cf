package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * The message always ends with the code, e.g. HttpStatusException(404) gives "Http request failed,
 * status code: 404".
 */
public final class HttpStatusException extends IOException {
    public static final int DEFAULT_STATUS_CODE = -1;
    private static final long serialVersionUID = 1;
    private final int statusCode;

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Without a code, the status is DEFAULT_STATUS_CODE (-1).
     */
    @Deprecated
    public HttpStatusException(String str) {
        this(str, -1);
    }

    public HttpStatusException(String str, int i) {
        this(str, i, null);
    }

    public HttpStatusException(String str, int i, @Nullable Throwable th) {
        super(str + ", status code: " + i, th);
        this.statusCode = i;
    }

    public HttpStatusException(int i) {
        this("Http request failed", i);
    }
}
